/*
 * JSON-bound command request holding the command name and product credentials, each null when
 * absent from the input.
 */
package de.torrono.license.client.data.command;

import lombok.Getter;

@Getter
public class Command {

    private String command;
    private String productUsername;
    private String productPassword;
}
