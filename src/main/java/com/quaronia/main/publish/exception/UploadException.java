/*
 * Signals a failed upload with a message or a cause, plus an integer error code that is -1 when
 * none is given.
 */
package com.quaronia.main.publish.exception;

public class UploadException extends Exception {

    private static final int DEFAULT_ERROR_CODE = -1;

    private int errorCode;

    public UploadException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public UploadException(String message) {
        super(message);
        this.errorCode = UploadException.DEFAULT_ERROR_CODE;
    }

    public UploadException(Exception e) {
        super(e);
        this.errorCode = UploadException.DEFAULT_ERROR_CODE;
    }

}
