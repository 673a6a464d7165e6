/*
 * Contract for turning an install hash into a request token.
 */
package de.torrono.license.client.jwt;

public interface JwtBuilder {

    String build(String installHash);
}
