/*
 * Entry point of the license client: it reads one command from standard input, wires up the
 * services that command needs and prints the runner's result as pretty-printed JSON on standard
 * output. main checks for a version flag first and reads no input when it finds one. Otherwise
 * getCommandRunner loads the config, may switch off hostname verification, then builds the parser,
 * hash, activation, HTTP and API services and hands them to CommandRunnerFactory, which picks the
 * runner. Expected failures become an invalid Result on standard output, and other exceptions go
 * to standard error.
 */
package de.torrono.license.client;

import de.torrono.license.client.activate.LicenseActivator;
import de.torrono.license.client.activate.LicenseActivatorImpl;
import de.torrono.license.client.api.ApiClient;
import de.torrono.license.client.api.ApiClientImpl;
import de.torrono.license.client.command_runner.CommandRunner;
import de.torrono.license.client.command_runner.CommandRunnerFactory;
import de.torrono.license.client.config.ConfigService;
import de.torrono.license.client.config.ConfigServiceImpl;
import de.torrono.license.client.data.Config;
import de.torrono.license.client.data.Result;
import de.torrono.license.client.data.command.Command;
import de.torrono.license.client.exceptions.CustomException;
import de.torrono.license.client.fsutil.FsUtilService;
import de.torrono.license.client.fsutil.FsUtilServiceImpl;
import de.torrono.license.client.hash.InstallHashService;
import de.torrono.license.client.hash.InstallHashServiceImpl;
import de.torrono.license.client.http.HttpClient;
import de.torrono.license.client.http.HttpClientImpl;
import de.torrono.license.client.http.SSL;
import de.torrono.license.client.jwt.JwtBuilder;
import de.torrono.license.client.jwt.JwtBuilderImpl;
import de.torrono.license.client.parser.CommandParser;
import de.torrono.license.client.parser.CommandParserImpl;
import de.torrono.license.client.parser.JWTParser;
import de.torrono.license.client.parser.JWTParserImpl;

import java.io.IOException;
import java.util.Arrays;

public class Main {

    /**
     * Serializes the result with the shared OBJECT_MAPPER's default pretty printer, so the output
     * is indented multi-line JSON; a serialization error surfaces as IOException.
     */
    public static void print(Result result) throws IOException {
        System.out.println(Const.OBJECT_MAPPER.writerWithDefaultPrettyPrinter().writeValueAsString(result));
    }

    private static boolean checkAndHandleVersionCommandLineFlag(String[] args) {
        // Matches an argument in any position, exactly and case-sensitively, so both ["run",
        // "version"] and ["--version"] print the version and return true, while "--Version" does
        // not match.
        if (Arrays.stream(args).anyMatch(s -> s.equals("--version") || s.equals("-version") || s.equals("version"))) {
            System.out.println(AppProperties.getVersion());
            return true;
        }
        return false;
    }

    public static void main(String[] args) {
        if (checkAndHandleVersionCommandLineFlag(args)) {
            return;
        }

        try {
            // The inner try turns a CustomException from parsing, wiring or running into an
            // invalid Result; the outer try catches everything else, including an IOException
            // thrown while printing that invalid Result.
            try {
                CommandParser commandParser = new CommandParserImpl();
                Command cmd = commandParser.parse(System.in);

                CommandRunner runner = getCommandRunner(cmd);

                print(runner.runCommand());
            } catch (CustomException e) {
                print(Result.invalid(e));
            }
        } catch (Exception e) {
            // Unexpected errors are written only to standard error, as the exception's simple
            // class name and message followed by the stack trace, so standard output stays empty.
            System.err.printf("[%s] %s%n", e.getClass().getSimpleName(), e.getLocalizedMessage());
            e.printStackTrace();
        }

    }

    /**
     * Builds a fresh object graph on each call; the credentials come from the parsed command and
     * the API URL from the config file, so the config has to load before the API client can be
     * created.
     */
    public static CommandRunner getCommandRunner(Command cmd) throws CustomException {
        JWTParser jwtParser = new JWTParserImpl();
        ConfigService configService = new ConfigServiceImpl(Const.CONF_FILE);

        Config config = configService.loadConfig();
        // The property is set here, before any HTTP client is constructed, and it is also what
        // makes SSL.buildSSLContext load the license trust store.
        if (!config.getLicenseApi().isValidateCertificate()) {
            SSL.disableHostnameVerification();
        }

        FsUtilService fsUtilService = new FsUtilServiceImpl();
        InstallHashService installHashService = new InstallHashServiceImpl(fsUtilService);
        JwtBuilder jwtBuilder = new JwtBuilderImpl();
        LicenseActivator licenseActivator = new LicenseActivatorImpl(Const.JWT_FILE, Const.TMP_FILE, jwtBuilder);
        HttpClient httpClient = new HttpClientImpl();

        ApiClient apiClient = new ApiClientImpl(
                httpClient,
                cmd.getProductUsername(),
                cmd.getProductPassword(),
                config.getLicenseApi().getUrl());

        // The factory and the activator receive the same JWT and temporary file paths, so both
        // work on the same files.
        CommandRunnerFactory factory = new CommandRunnerFactory(
                Const.JWT_FILE,
                Const.TMP_FILE,
                jwtParser,
                installHashService,
                apiClient,
                configService,
                config,
                licenseActivator
        );
        return factory.create(cmd);
    }
}
