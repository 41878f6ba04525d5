/*
 * Exception whose message is the extra data string passed in. setExtraData later changes only the
 * field that getExtraData returns, so getMessage keeps the original string.
 */
package com.quaronia.common.exceptions;

public class EmptyResponseException extends Exception{

    private static final String EMPTY_RESPONSE_MESSAGE = "Empty Response";
    private String extraData;

    public EmptyResponseException(String extraData) {
        super(extraData);
        this.extraData = extraData;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }
}
