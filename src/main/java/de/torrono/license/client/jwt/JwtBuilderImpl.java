/*
 * Creates a JWT carrying a single installHash claim, signed with the "none" algorithm, so the
 * token has no signature.
 */
package de.torrono.license.client.jwt;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;

public class JwtBuilderImpl implements JwtBuilder {

    @Override
    public String build(String installHash) {
        return JWT.create().withClaim("installHash", installHash).sign(Algorithm.none());
    }
}
