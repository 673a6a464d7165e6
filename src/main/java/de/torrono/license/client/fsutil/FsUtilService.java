/*
 * Contract for locating the installation directory from which the install hash is derived.
 */
package de.torrono.license.client.fsutil;

import java.nio.file.Path;

public interface FsUtilService {

    Path getInstallDir();
}
