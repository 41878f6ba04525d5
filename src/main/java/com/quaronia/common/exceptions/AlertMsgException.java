/*
 * Exception carrying a message and a title in public fields; its own getMessage stays null.
 */
package com.quaronia.common.exceptions;

public class AlertMsgException extends Exception {
    public String msg;
    public String title;

    public AlertMsgException(String msg, String title) {
        this.msg = msg;
        this.title = title;
    }

}
