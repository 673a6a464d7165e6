/*
 * Decodes a JWT's header and payload without verifying any signature. Decode failures become
 * CustomException, so callers see one exception type.
 */
package de.torrono.license.client.parser;

import com.auth0.jwt.JWT;
import com.auth0.jwt.exceptions.JWTDecodeException;
import com.auth0.jwt.interfaces.DecodedJWT;
import de.torrono.license.client.exceptions.CustomException;

public class JWTParserImpl implements JWTParser {

    @Override
    public DecodedJWT parse(String token) {
        try {
            return JWT.decode(token);
        } catch (JWTDecodeException e) {
            throw new CustomException(e.toString());
        }
    }
}
