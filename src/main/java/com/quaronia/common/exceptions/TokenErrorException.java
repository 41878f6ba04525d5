/*
 * Exception storing the path it is given, returned by getUrl; it has no message.
 */
package com.quaronia.common.exceptions;

public class TokenErrorException extends Exception {
    private final String url;

    public TokenErrorException(String path) {
        this.url = path;
    }

    public String getUrl() {
        return url;
    }
}
