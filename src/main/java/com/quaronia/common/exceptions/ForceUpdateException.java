package com.quaronia.common.exceptions;

/**
 * The server requires a newer app version before it answers (code 100308).
 */
public class ForceUpdateException extends Exception {
    public ForceUpdateException() {
        super("force update");
    }
}
