/*
 * Reads a Command as JSON from the given stream with the shared mapper, and turns malformed or
 * unreadable input into CustomException.
 */
package de.torrono.license.client.parser;

import de.torrono.license.client.Const;
import de.torrono.license.client.data.command.Command;
import de.torrono.license.client.exceptions.CustomException;

import java.io.IOException;
import java.io.InputStream;

public class CommandParserImpl implements CommandParser {

    @Override
    public Command parse(InputStream inputStream) {
        try {
            // Empty input fails here with a Jackson MismatchedInputException, and so do unknown
            // JSON properties by default; both end up wrapped below.
            return Const.OBJECT_MAPPER.readValue(inputStream, Command.class);
        } catch (IOException e) {
            throw new CustomException(e.toString());
        }
    }
}
