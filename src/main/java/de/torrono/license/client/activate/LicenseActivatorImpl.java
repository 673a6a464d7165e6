/*
 * Delegates request building to the JWT builder. It stores a license by writing it to a temporary
 * file and then moving that file over the license file.
 */
package de.torrono.license.client.activate;

import de.torrono.license.client.exceptions.CustomException;
import de.torrono.license.client.jwt.JwtBuilder;
import lombok.RequiredArgsConstructor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

@RequiredArgsConstructor
public class LicenseActivatorImpl implements LicenseActivator {

    private final Path jwtFile;
    private final Path tmpFile;
    private final JwtBuilder jwtBuilder;

    @Override
    public String createRequest(String installHash) {
        return jwtBuilder.build(installHash);
    }

    @Override
    public void activate(String license) {
        try {
            Files.writeString(tmpFile, license);
            // Writing the temp file first means the license file is replaced by a single move
            // rather than rewritten in place; REPLACE_EXISTING overwrites an earlier license.
            Files.move(tmpFile, jwtFile, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // Write or move failures surface as CustomException carrying the I/O exception's text.
            throw new CustomException(e.toString());
        }
    }
}
