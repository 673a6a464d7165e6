/*
 * Contract for decoding a token string into its header and claims.
 */
package de.torrono.license.client.parser;

import com.auth0.jwt.interfaces.DecodedJWT;

public interface JWTParser {

    DecodedJWT parse(String token);
}
