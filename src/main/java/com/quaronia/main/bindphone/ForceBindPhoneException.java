/*
 * Checked exception carrying its text in the public message field rather than through the
 * Throwable constructor.
 */
package com.quaronia.main.bindphone;

public class ForceBindPhoneException extends Exception {
    public ForceBindPhoneException() {
        super();
    }

    public ForceBindPhoneException(String message) {
        super();
        this.message = message;
    }

    public String message;
}
