/*
 * Reports a finished share to "common/shareCallback" and passes request errors to an optional
 * ShareCallback set through setCallback. Nothing in this class calls ShareCallback.success.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.utils.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 分享回调统计接口调用
 * 
 */
public class ShareCallbackProvider {
	private static final String TAG = "m";
	/**
	 * Null until setCallback is called. Until then, errors are only logged.
	 */
	private ShareCallback callback;

	/**
	 * 分享回调统计回调
	 * 
	 */
	public interface ShareCallback {
		void success();

        void onError(Throwable e);
	}

	/**
	 * 错误
	 * 
	 * @param e
	 */
	private void onShareCallBackError(Throwable e) {
        // Logs the error and prints the stack trace before forwarding it, so the error is recorded
        // even when no callback is set.
        Log.e(TAG, "TribeDataError");
		e.printStackTrace();
		if (this.callback != null) {
			this.callback.onError(e);
		}
	}

	/**
	 * 设置回调
	 * 
	 * @param callback
	 */
	public void setCallback(ShareCallback callback) {
		this.callback = callback;
	}

	/**
	 * 加载分享回调统计
	 * 
	 * @param type
	 * @param shareRequest
	 * @param sNS
	 */
	public void requestShareCallback(final String type,
			final ShareRequest shareRequest, final String sNS) {
		// The response body is ignored. Only network errors reach the caller, and only through
		// onError.
		AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {

            @Override
            public void onComplete(String apiPath, JSONObject jsonObject) {

            }

            @Override
            public void onError(Throwable error) {
                onShareCallBackError(error);
            }
        };
		Map<String, String> params = new HashMap<String, String>();
		try {
			params.put("type", type);
			params.put("share_to", sNS);
			// A null shareRequest throws here. The catch below prints it, and the request still
			// goes out with only "type" and "share_to".
			params.put("share_id", shareRequest.shareId);
			// share_info is always sent as an empty string.
			params.put("share_info", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		ApiTaskFactory.get("common/shareCallback", params, listener).load(false);
	}
}
