/*
 * Callback that lets the app inspect a JSON response for error codes.
 */
package com.quaronia.common.http.utils;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public interface ApiErrorDelegate {

    boolean handleErrorCode(@NonNull JSONObject jsonObject);
}
