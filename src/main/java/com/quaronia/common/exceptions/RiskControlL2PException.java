package com.quaronia.common.exceptions;

/**
 * The server's risk control asks for a second check of the user (code 209002): the api that was
 * refused, the pass token for the check, and whether a phone is bound.
 */
public class RiskControlL2PException extends Exception {
    private final String api;
    private final String token;
    private final boolean bind;

    public RiskControlL2PException(String api, String token, boolean bind) {
        super("risk control check: " + api);
        this.api = api;
        this.token = token;
        this.bind = bind;
    }

    public String getApi() {
        return api;
    }

    public String getToken() {
        return token;
    }

    public boolean isBind() {
        return bind;
    }
}
