/*
 * Drives Main end to end by feeding a JSON command on standard input and capturing standard
 * output. A stub server on port 8080 refuses every request with 403. This lets the test walk
 * validate and activate through each failure they can reach: no license file, a rejected
 * activation, a license for another install hash, a server rejection of a matching license, and an
 * unknown command.
 */
package de.torrono.license.client;

import com.sun.net.httpserver.HttpServer;
import de.torrono.license.client.fsutil.FsUtilServiceImpl;
import de.torrono.license.client.hash.InstallHashServiceImpl;
import de.torrono.license.client.jwt.JwtBuilderImpl;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainTest {

    private static String run(String input, String... args) {
        // System.out is restored in finally, so a throwing main does not leave output redirected
        // for later tests; System.in stays replaced.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        System.setOut(new PrintStream(buffer));
        try {
            Main.main(args);
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    @Test
    public void commandsEndInRefusal() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(8080), 0);
        server.createContext("/", exchange -> {
            // A length of -1 means no response body, so the error message ends right after the
            // status.
            exchange.sendResponseHeaders(403, -1);
            exchange.close();
        });
        server.start();
        String validate = "{\"command\": \"validate\"}";
        try {
            // Expects no license file in the working directory at this point.
            assertTrue(run(validate).contains("License is not activated"));
            // Activation fails at the server call, before any license is stored, so the license
            // file still does not exist afterwards.
            assertTrue(run("{\"command\": \"activate\"}").contains("answered 403"));
            // A token for hash "other" cannot match this directory's UUID, so validation stops
            // before it contacts the server.
            Files.writeString(Const.JWT_FILE, new JwtBuilderImpl().build("other"));
            assertTrue(run(validate).contains("License belongs to another installation"));
            String hash = new InstallHashServiceImpl(new FsUtilServiceImpl()).getInstallHash();
            // With the real hash the local check passes, and it is the server's 403 that fails.
            Files.writeString(Const.JWT_FILE, new JwtBuilderImpl().build(hash));
            assertTrue(run(validate).contains("answered 403"));
            assertTrue(run("{\"command\": \"reset\"}").contains("Unknown command: reset"));
        } finally {
            // Removes the license file so that reruns start from the not-activated state.
            Files.deleteIfExists(Const.JWT_FILE);
            server.stop(0);
        }
    }

    @Test
    public void printsVersion() {
        // Expects the bundle's version value; trim ignores surrounding whitespace such as a line
        // ending.
        assertEquals("1.0.0", run("", "--version").trim());
    }
}
