/*
 * A single parameterless action that produces a Result; the factory builds one for each parsed
 * command.
 */
package de.torrono.license.client.command_runner;

import de.torrono.license.client.data.Result;

public interface CommandRunner {

    Result runCommand();
}
