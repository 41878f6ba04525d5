/*
 * Exception for failed API calls carrying a numeric code, a message and any data text, built from
 * a Throwable, a parsed JSON object or an HttpResult.
 */
package com.quaronia.common.http.excption;

import androidx.annotation.NonNull;

import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.common.http.model.HttpResult;

import org.json.JSONObject;

/**
 * 基础的异常定义
 */
public class ApiException extends Exception  {

    private final int code;

    private String msg;
    private HttpResult<? extends BaseRespData> httpResult;
    private String dataStr = "";

    /**
     * Only the code is set here; msg and httpResult stay null and dataStr stays empty.
     */
    public ApiException(int code, Throwable throwable) {
        super(throwable);
        this.code = code;
    }

    /**
     * Missing keys fall back to code -1 and empty msg and data; the whole JSON text becomes the
     * exception message.
     */
    public ApiException(@NonNull JSONObject jsonObject) {
        super(jsonObject.toString());

        this.code = jsonObject.optInt("code", -1);
        this.msg = jsonObject.optString("msg", "");
        this.dataStr = jsonObject.optString("data", "");
    }

    /**
     * The code doubles as the exception message and the result is kept for getHttpResult; dataStr
     * stays empty.
     */
    public ApiException(HttpResult<? extends BaseRespData> httpResult) {
        super(String.valueOf(httpResult.getCode()));
        this.httpResult = httpResult;
        code = httpResult.getCode();
        this.msg = httpResult.getMsg();
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getDataStr() {
        return dataStr;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }

    /**
     * @return 错误码既不是 200904 也不是 200903 时返回 true
     */
    public boolean isNotToastAlertEx() {
        return code != 200904 && code != 200903;
    }

    public HttpResult<? extends BaseRespData> getHttpResult() {
        return httpResult;
    }

}
