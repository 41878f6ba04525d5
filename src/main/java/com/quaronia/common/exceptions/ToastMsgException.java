/*
 * Exception with a fixed numeric code as its message and the text in msg.
 */
package com.quaronia.common.exceptions;

public class ToastMsgException extends Exception {

    public String msg;

    public ToastMsgException(String msg) {
        super(String.valueOf(200904));
        this.msg = msg;
    }

}
