/*
 * Declares a static hook that takes a sell callback, a result code and optional response JSON.
 */
package com.quaronia.main.shop.helper;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public final class SellCallbackDispatcher {
    public static void dispatchResult(SellSubmitHelper.SellCallback callback, int code, @Nullable JSONObject json) {
    }
}
