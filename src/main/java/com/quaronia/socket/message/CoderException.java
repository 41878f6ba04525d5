/*
 * Checked exception that carries only an integer error code, read through getErrorCode.
 */
package com.quaronia.socket.message;

public class CoderException extends Exception {
    private static final long serialVersionUID = -4477017113691535623L;

    private int errorCode;

    public CoderException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
