/*
 * Unchecked exception used throughout to carry a failure message, for example "License is not
 * activated".
 */
package de.torrono.license.client.exceptions;

public class CustomException extends RuntimeException {

    public CustomException(String message) {
        super(message);
    }
}
