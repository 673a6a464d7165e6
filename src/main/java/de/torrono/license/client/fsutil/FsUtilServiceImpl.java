/*
 * Treats the process's current working directory, made absolute, as the installation directory.
 */
package de.torrono.license.client.fsutil;

import java.nio.file.Path;

public class FsUtilServiceImpl implements FsUtilService {

    @Override
    public Path getInstallDir() {
        return Path.of("").toAbsolutePath();
    }
}
