/*
 * Single-method contract that takes a non-null JSON message-code object and returns a boolean.
 */
package com.quaronia.common.http.utils;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * @Description: 自定义处理错误码的方法
 */
public interface HandleErrorCodeDelegate {
    boolean handleErrorCode(@NonNull JSONObject messageCodeJSON);
}
