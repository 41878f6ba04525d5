/*
 * Exception wrapping a JSONObject of fatal details, readable from the public field or through
 * getFatalInfo; getMessage stays null.
 */
package com.quaronia.common.exceptions;

import org.json.JSONObject;

public class FatalErrorException extends Exception {
    public JSONObject fatalInfo;

    public FatalErrorException(JSONObject fatalInfo) {
        this.fatalInfo = fatalInfo;
    }

    public JSONObject getFatalInfo() {
        return fatalInfo;
    }
}
