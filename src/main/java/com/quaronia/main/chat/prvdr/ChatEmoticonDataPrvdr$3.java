/*
 * Parses one page of emoticon groups from the reply's "data.lists" object. The groups and the next
 * paging key go to the provider's callback through onPageLoaded. Non-zero codes, parse exceptions
 * and transport errors are all sent to ChatEmoticonDataPrvdr.notifyError.
 */
package com.quaronia.main.chat.prvdr;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.chat.data.ChatEmoticonGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ChatEmoticonDataPrvdr;

public final class ChatEmoticonDataPrvdr$3 extends AsyncHttpTaskJSONListener {
	private ChatEmoticonDataPrvdr provider;
	
	public ChatEmoticonDataPrvdr$3(ChatEmoticonDataPrvdr provider) {
		this.provider = provider;
	}

	@Override
	public final void onComplete(String url, JSONObject jsonObj) {
		try {
			int code = jsonObj.getInt("code");
			if (code == 0) {
				List<ChatEmoticonGroup> groups = new ArrayList<ChatEmoticonGroup>();
				
				JSONObject dataObj = jsonObj.getJSONObject("data");
				JSONObject listObj = dataObj.getJSONObject("lists");
				JSONArray groupArr = listObj.getJSONArray("emoticon_groups");
				// optString lets "nextkey" be absent, in which case the callback receives an empty
				// string instead of the page failing. ChatEmoticonDataPrvdr$2, by contrast,
				// requires the key.
				String nextKey = listObj.optString("nextkey");
				
				// An entry that is not a JSON object throws and jumps to the catch, so no partial
				// page is delivered.
				for (int i = 0; i < groupArr.length(); i++) {
					JSONObject itemObj = groupArr.getJSONObject(i);
					groups.add(ChatEmoticonGroup.fromJson(itemObj));
				}
				
				if (ChatEmoticonDataPrvdr.getCallback(provider) != null) {
					ChatEmoticonDataPrvdr.getCallback(provider).onPageLoaded(groups, nextKey);
				}
			} else {
				ChatEmoticonDataPrvdr.notifyError(provider, new Exception("emoticon group page code:" + code));
			}
		}
		catch (Exception e) {
			ChatEmoticonDataPrvdr.notifyError(provider, e);
		}
	}
	
	@Override
	public final void onError(Throwable e) {
		
		ChatEmoticonDataPrvdr.notifyError(provider, e);
	}
}
