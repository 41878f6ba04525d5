package com.quaronia.common.exceptions;

/**
 * The server wants the user to pass a captcha first (code 100309).
 */
public class CaptchaException extends Exception {
    public CaptchaException() {
        super("captcha required");
    }
}
