/*
 * Contract for the two license-server calls: exchanging an activation request for a license, and
 * validating a license.
 */
package de.torrono.license.client.api;

public interface ApiClient {

    String activate(String request);

    void validate(String license);
}
