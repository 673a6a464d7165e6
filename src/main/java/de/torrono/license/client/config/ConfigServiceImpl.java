/*
 * Deserializes the JSON file at the injected path into a Config using the shared mapper, and wraps
 * read and parse errors in CustomException.
 */
package de.torrono.license.client.config;

import de.torrono.license.client.Const;
import de.torrono.license.client.data.Config;
import de.torrono.license.client.exceptions.CustomException;
import lombok.RequiredArgsConstructor;

import java.io.IOException;
import java.nio.file.Path;

@RequiredArgsConstructor
public class ConfigServiceImpl implements ConfigService {

    private final Path confFile;

    @Override
    public Config loadConfig() {
        try {
            // Fields absent from the JSON stay null or false. By Jackson's default, unknown
            // properties make the read fail.
            return Const.OBJECT_MAPPER.readValue(confFile.toFile(), Config.class);
        } catch (IOException e) {
            throw new CustomException(e.toString());
        }
    }
}
