/*
 * Checked exception whose message wraps the given text as SignGenerateException (text).
 */
package com.quaronia.common.exceptions;

public class SignGenerateException extends Exception {

    public SignGenerateException(String msg) {
        super(String.format("SignGenerateException (%s)", msg));
    }
}
