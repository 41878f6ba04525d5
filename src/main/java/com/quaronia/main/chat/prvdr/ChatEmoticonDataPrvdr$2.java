/*
 * Parses a reply that lists emoticon groups. The parsed groups, the raw "data" object and the
 * "nextkey" paging value go to the provider's callback through onListLoaded. A non-zero "code",
 * any exception while parsing and any transport error all end in
 * ChatEmoticonDataPrvdr.notifyError.
 */
package com.quaronia.main.chat.prvdr;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.chat.data.ChatEmoticonGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ChatEmoticonDataPrvdr;

public final class ChatEmoticonDataPrvdr$2 extends AsyncHttpTaskJSONListener {
	private ChatEmoticonDataPrvdr provider;
	
	public ChatEmoticonDataPrvdr$2(ChatEmoticonDataPrvdr provider) {
		this.provider = provider;
	}

	@Override
	public final void onComplete(String url, JSONObject jsonObj) {
		try {
			int code = jsonObj.getInt("code");
			if (code == 0) {
				JSONObject dataObj = jsonObj.getJSONObject("data");
				
				JSONObject listsObj = dataObj.getJSONObject("lists");
				JSONArray groupArr = listsObj.getJSONArray("emoticon_groups");
				// getString makes "nextkey" required here, so a reply without it throws and is
				// reported as an error instead of delivering the list.
				String nextKey = listsObj.getString("nextkey");
				
				List<ChatEmoticonGroup> groups = new ArrayList<ChatEmoticonGroup>(groupArr.length());
				
				for (int i = 0; i < groupArr.length(); i++) {
					JSONObject itemObj = groupArr.getJSONObject(i);
					groups.add(ChatEmoticonGroup.fromJson(itemObj));
				}
				
				// The callback is looked up when the list is delivered; if none is set, the parsed
				// groups are discarded.
				if (ChatEmoticonDataPrvdr.getCallback(provider) != null) {
					ChatEmoticonDataPrvdr.getCallback(provider).onListLoaded(groups, dataObj, nextKey);
				}
			} else {
				ChatEmoticonDataPrvdr.notifyError(provider, new Exception("emoticon groups code:" + code));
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
