/*
 * Exception whose getMessage is a fixed code; the text lives in msg.
 */
package com.quaronia.common.exceptions;

public class APICDNException extends Exception {

    public String msg;

    public APICDNException(String msg) {
        super(String.valueOf(100104));
        this.msg = msg;
    }

}
