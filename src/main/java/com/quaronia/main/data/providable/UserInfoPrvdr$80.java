/*
 * Builds a page of ShowCollection tags from data.tags with ShowCollection.fromJson. It hands the
 * page, together with the tag given at construction and data.nextkey, to the provider callback's
 * onTags. A nonzero code produces no callback. Exceptions from parsing or from onTags go to
 * handleError.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.ShowCollection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.UserInfoPrvdr;

public final class UserInfoPrvdr$80 extends AsyncHttpTaskJSONListener {
    private UserInfoPrvdr provider;
    private String tag;

    public UserInfoPrvdr$80(UserInfoPrvdr userInfoPrvdr, String str) {
        this.provider = userInfoPrvdr;
        this.tag = str;
    }

    @Override
    public final void onComplete(String path, JSONObject response) {
        try {
            // optInt returns 0 when code is missing or not a number, so such a response is handled
            // as success.
            if (response.optInt("code") == 0) {
                List<ShowCollection> tags = new ArrayList<>();
                JSONArray array = response.optJSONObject("data").optJSONArray("tags");
                String nextkey = response.optJSONObject("data").optString("nextkey");
                for (int i = 0; i < array.length(); i++) {
                    ShowCollection item = ShowCollection.fromJson(array.getJSONObject(i), null);
                    tags.add(item);
                }
                this.provider.callback.onTags(tags, this.tag, nextkey);
            }
        } catch (Exception e) {
            this.provider.handleError(e);
        }
    }

    @Override
    public final void onError(Throwable e) {
        this.provider.handleError(e);
    }
}
