/*
 * Response envelope with an integer code, a message and a typed data body. isSuccess compares code
 * with ApiConfig's success code, so a response whose JSON had no code keeps 0 and counts as
 * success only when that configured code is 0.
 */
package com.quaronia.common.http.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.utils.ApiConfig;

import java.io.Serializable;

/**
 * @description:返回实体对象数据
 */
@JsonObject
public class HttpResult<T extends BaseRespData> implements Serializable {

    //状态码
    @JsonField(name = "code")
    private int code;
    //提示信息
    @JsonField(name = "msg")
    private String msg;
    //数据
    @JsonField(name = "data")
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 状态码等于 ApiConfig 中配置的成功码时为成功
     */
    public boolean isSuccess(){
        return code == ApiConfig.getSuccessCode();
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
