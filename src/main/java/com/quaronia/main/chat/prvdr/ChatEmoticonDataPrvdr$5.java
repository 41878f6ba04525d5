/*
 * Handles the reply to a mark request. A "code" of 0 calls the callback's onMarked. Any other
 * code, a reply without an integer "code", or a transport error is passed to
 * ChatEmoticonDataPrvdr.notifyError.
 */
package com.quaronia.main.chat.prvdr;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChatEmoticonDataPrvdr;
import unnamed.EmoticonGroupCallback;

public final class ChatEmoticonDataPrvdr$5 extends AsyncHttpTaskJSONListener {
	private ChatEmoticonDataPrvdr provider;
	private EmoticonGroupCallback callback;
	
	public ChatEmoticonDataPrvdr$5(ChatEmoticonDataPrvdr provider, EmoticonGroupCallback callback) {
		this.provider = provider;
		this.callback = callback;
	}

	@Override
	public final void onComplete(String url, JSONObject jsonObj) {
		try {
			int code = jsonObj.getInt("code");
			if (code == 0) {
				// On success nothing else in the reply body is read; the code alone decides the
				// outcome.
				callback.onMarked();
			} else {
				ChatEmoticonDataPrvdr.notifyError(provider, new Exception("markOwnEg code:" + code));
			}
		}
		catch (JSONException e) {
			String tag = ChatEmoticonDataPrvdr.TAG;
			
			ChatEmoticonDataPrvdr.notifyError(provider, e);
		}
	}
	
	@Override
	public final void onError(Throwable e) {
		String tag = ChatEmoticonDataPrvdr.TAG;
		new StringBuilder("markOwnEg Exception:").append(e.getMessage());
		
		ChatEmoticonDataPrvdr.notifyError(provider, e);
	}
}
