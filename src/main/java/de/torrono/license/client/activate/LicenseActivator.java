/*
 * Contract for building an activation request from an install hash and for storing the license the
 * server returns.
 */
package de.torrono.license.client.activate;

public interface LicenseActivator {

    String createRequest(String installHash);

    void activate(String license);
}
