/*
 * Maps a parsed command name to a runner over the injected services. Activation builds a request
 * from the current install hash, sends it to the server, stores the returned license and then runs
 * validation. Validation reads the stored license, checks its installHash claim against this
 * installation, and then asks the server to confirm it. The failures handled here are reported by
 * throwing CustomException rather than by returning an invalid Result.
 */
package de.torrono.license.client.command_runner;

import de.torrono.license.client.activate.LicenseActivator;
import de.torrono.license.client.api.ApiClient;
import de.torrono.license.client.config.ConfigService;
import de.torrono.license.client.data.Config;
import de.torrono.license.client.data.Result;
import de.torrono.license.client.data.command.Command;
import de.torrono.license.client.exceptions.CustomException;
import de.torrono.license.client.hash.InstallHashService;
import de.torrono.license.client.parser.JWTParser;
import lombok.RequiredArgsConstructor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

@RequiredArgsConstructor
public class CommandRunnerFactory {

    private final Path jwtFile;
    private final Path tmpFile;
    private final JWTParser jwtParser;
    private final InstallHashService installHashService;
    private final ApiClient apiClient;
    private final ConfigService configService;
    private final Config config;
    private final LicenseActivator licenseActivator;

    public CommandRunner create(Command cmd) {
        // String.valueOf turns a missing command into "null", so it reaches the default branch
        // instead of making the switch throw NullPointerException.
        String name = String.valueOf(cmd.getCommand());
        return switch (name) {
            case "activate" -> this::activate;
            case "validate" -> this::validate;
            // For example, "reset" ends here with "Unknown command: reset".
            default -> throw new CustomException("Unknown command: " + name);
        };
    }

    private Result activate() {
        String request = licenseActivator.createRequest(installHashService.getInstallHash());
        licenseActivator.activate(apiClient.activate(request));
        // Validating right after storing checks the fresh license against this installation and
        // the server before success is reported.
        return validate();
    }

    private Result validate() {
        String license;
        try {
            license = Files.readString(jwtFile);
        } catch (IOException e) {
            // Any read failure, including a missing file, is reported as not activated.
            throw new CustomException("License is not activated");
        }
        // The token is only decoded, not signature-checked. A missing claim gives null, which
        // fails the comparison below.
        String installHash = jwtParser.parse(license).getClaim("installHash").asString();
        if (!installHashService.getInstallHash().equals(installHash)) {
            throw new CustomException("License belongs to another installation");
        }
        // The server is consulted only after the local hash check passes.
        apiClient.validate(license);
        return new Result(true, "License valid");
    }
}
