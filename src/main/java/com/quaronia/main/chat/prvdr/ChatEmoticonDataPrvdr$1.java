/*
 * Handles the JSON reply to a request for one emoticon group. A reply whose "code" is 0 has its
 * "data" object parsed by ChatEmoticonGroup.fromJson, and the result goes to the callback given at
 * construction. Any other code, a JSON parse failure or a transport error goes to
 * ChatEmoticonDataPrvdr.notifyError along with the provider.
 */
package com.quaronia.main.chat.prvdr;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.chat.data.ChatEmoticonGroup;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChatEmoticonDataPrvdr;
import unnamed.EmoticonGroupCallback;

public final class ChatEmoticonDataPrvdr$1 extends AsyncHttpTaskJSONListener {
	private ChatEmoticonDataPrvdr provider;
	private EmoticonGroupCallback callback;
	
	public ChatEmoticonDataPrvdr$1(ChatEmoticonDataPrvdr provider, EmoticonGroupCallback callback) {
		this.provider = provider;
		this.callback = callback;
	}

	@Override
	public final void onComplete(String url, JSONObject jsonObj) {
		try {
			int code = jsonObj.getInt("code");
			// Only code 0 counts as success; for example, code 3 produces an Exception whose
			// message reads "getEmoticonGroupDetail code:3".
			if (code == 0) {
				JSONObject dataObj = jsonObj.getJSONObject("data");
				
				ChatEmoticonGroup model = ChatEmoticonGroup.fromJson(dataObj);
				callback.onGroupLoaded(model);
			} else {
				ChatEmoticonDataPrvdr.notifyError(provider, new Exception("getEmoticonGroupDetail code:" + code));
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
		new StringBuilder("getEmoticonGroupDetail Exception:").append(e.getMessage());
		
		ChatEmoticonDataPrvdr.notifyError(provider, e);
	}
}
