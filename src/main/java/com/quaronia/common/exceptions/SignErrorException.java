package com.quaronia.common.exceptions;

/**
 * The server refused the request's signature (code 100300).
 */
public class SignErrorException extends Exception {
    private final String url;

    public SignErrorException(String url) {
        super("sign error: " + url);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
