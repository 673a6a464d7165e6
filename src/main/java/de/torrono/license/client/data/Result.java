/*
 * Immutable command outcome made of a validity flag and a message; invalid() builds a failed
 * Result from an exception's message.
 */
package de.torrono.license.client.data;

import de.torrono.license.client.exceptions.CustomException;

public record Result(boolean valid, String message) {

    public static Result invalid(CustomException e) {
        return new Result(false, e.getMessage());
    }
}
