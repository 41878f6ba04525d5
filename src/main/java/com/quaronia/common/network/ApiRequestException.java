/*
 * Exception for a failed API call that carries a numeric code, a message and optional JSON data;
 * getMessage returns the code as text.
 */
package com.quaronia.common.network;

import org.json.JSONObject;

public class ApiRequestException extends Exception {
    /**
     * 返回的错误码
     */
    public final int code;
    /**
     * 返回的错误提示信息
     */
    public final String msg;

    /**
     * Not final, and stays null when the two-argument constructor is used.
     */
    public JSONObject data;

    public ApiRequestException(int code, String msg) {
        super(String.valueOf(code));
        this.code = code;
        this.msg = msg;
    }

    public ApiRequestException(int code, String msg, JSONObject data) {
        super(String.valueOf(code));
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
