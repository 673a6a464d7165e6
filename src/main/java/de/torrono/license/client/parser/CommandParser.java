/*
 * Contract for reading one Command from an input stream.
 */
package de.torrono.license.client.parser;

import de.torrono.license.client.data.command.Command;

import java.io.InputStream;

public interface CommandParser {

    Command parse(InputStream inputStream);
}
