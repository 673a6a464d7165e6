/*
 * Contract for an identifier that tells one installation of the client from another.
 */
package de.torrono.license.client.hash;

public interface InstallHashService {

    String getInstallHash();
}
