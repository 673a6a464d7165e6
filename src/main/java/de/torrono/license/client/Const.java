/*
 * Shared file locations, resolved against the working directory because they are relative, and one
 * Jackson mapper reused by the config and command parsers.
 */
package de.torrono.license.client;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.file.Path;

public class Const {

    public static final Path CONF_FILE = Path.of("config.json");
    public static final Path JWT_FILE = Path.of("license.jwt");
    public static final Path TMP_FILE = Path.of("license.tmp");
    public static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();
}
