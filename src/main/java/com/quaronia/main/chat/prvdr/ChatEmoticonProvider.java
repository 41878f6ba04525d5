/*
 * Loads emoticon data from the server in two styles. The static methods each build a request,
 * start it through ApiTaskFactory and hand back the task listener as a Single or Completable that
 * reports the transformed response; loadShopIndex instead reports through the listener set with
 * setListener, so that listener must be set before the call for results or errors to reach anyone.
 * Both styles parse emoticon groups with ChatEmoticonGroup.fromJson.
 */
package com.quaronia.main.chat.prvdr;

import androidx.collection.ArrayMap;

import listeners.OnEmoticonResultListener;

import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.data.listeners.RxOkTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.chat.data.ChatEmoticonGroup;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.utils.Log;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatEmoticonProvider {
    public static final String TAG = "d";
    /**
     * Callback for loadShopIndex results and errors; while null, results are dropped.
     */
    private OnEmoticonResultListener listener;

    /**
     * Logs and forwards a failure to the listener, if any; used for both transport errors and
     * response parsing failures.
     */
    private void onInfoError(Throwable e) {
        Log.e(TAG, "onInfoError");
        e.printStackTrace();
        if (this.listener != null) {
            this.listener.onLoadError(e);
        }
    }

    public static Single<ListPage<ChatEmoticonGroup>> loadShopList(String nextKey) {
        RxJsonTaskListener<ListPage<ChatEmoticonGroup>> listener = new RxJsonTaskListener<ListPage<ChatEmoticonGroup>>() {
            @Override
            public ListPage<ChatEmoticonGroup> onTransform(JSONObject jsonObject) throws Throwable {
                List<ChatEmoticonGroup> groups = new ArrayList<>();
                // A missing "data", "lists" or "emoticon_groups" key throws from onTransform here.
                JSONObject lists = jsonObject.getJSONObject("data").getJSONObject("lists");
                JSONArray groupArray = lists.getJSONArray("emoticon_groups");
                // optString keeps a missing "nextkey" from failing the page, unlike getString in
                // loadShopIndex.
                String newNextKey = lists.optString("nextkey");
                for (int i = 0; i < groupArray.length(); i++) {
                    groups.add(ChatEmoticonGroup.fromJson(groupArray.getJSONObject(i)));
                }
                // The page keeps both the key it was requested with and the key returned for the
                // next request.
                return new ListPage<>(groups, nextKey, newNextKey);
            }
        };
        JSONObject params = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null nextKey sends no
            // "nextkey" parameter at all.
            params.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("emoticon/shopList", params, listener).load();
        // The task listener itself is the returned Single.
        return listener;
    }

    public static Single<ChatEmoticonGroup> loadGroupDetail(long groupId) {
        RxJsonTaskListener<ChatEmoticonGroup> listener = new RxJsonTaskListener<ChatEmoticonGroup>() {
            @Override
            public ChatEmoticonGroup onTransform(JSONObject jsonObject) throws Throwable {
                // The whole "data" object is one group.
                return ChatEmoticonGroup.fromJson(jsonObject.getJSONObject("data"));
            }
        };
        Map<String, String> params = new ArrayMap<>();
        try {
            // The id travels as a decimal string because the params map holds only strings.
            params.put("eg_id", String.valueOf(groupId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("emoticon/groupDetail", params, listener).load();
        return listener;
    }

    public static Single<List<ChatEmoticonGroup>> loadMyGroups() {
        RxJsonTaskListener<List<ChatEmoticonGroup>> listener = new RxJsonTaskListener<List<ChatEmoticonGroup>>() {
            @Override
            public List<ChatEmoticonGroup> onTransform(JSONObject jsonObject) throws Throwable {
                // Here "data" is a bare array of groups rather than a paged object.
                JSONArray array = jsonObject.getJSONArray("data");
                List<ChatEmoticonGroup> groups = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    groups.add(ChatEmoticonGroup.fromJson(array.getJSONObject(i)));
                }
                return groups;
            }
        };
        ApiTaskFactory.get("emoticon/myGroups", new JSONObject(), listener).load();
        return listener;
    }

    public static Completable markOwnEmoticonGroup(long eg_id) {
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("eg_id", String.valueOf(eg_id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike the other static loaders, the result of load() is returned, cast to Completable,
        // so callers learn only of success or failure.
        return (Completable) ApiTaskFactory.get("emoticon/markOwnEg", params, new RxOkTaskListener()).load();
    }

    public void loadShopIndex() {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String uri, JSONObject jsonObject) {
                try {
                    // A non-zero "code" is ignored: neither onShopIndexLoaded nor onInfoError
                    // runs.
                    if (jsonObject.getInt("code") == 0) {
                        JSONObject mdata = jsonObject.getJSONObject("data");
                        JSONObject lists = mdata.getJSONObject("lists");
                        JSONArray groupArray = lists.getJSONArray("emoticon_groups");
                        // getString throws when "nextkey" is missing, sending the whole page to
                        // onInfoError.
                        String nextKey = lists.getString("nextkey");
                        List<ChatEmoticonGroup> mGroups = new ArrayList<>(groupArray.length());
                        for (int i = 0; i < groupArray.length(); i++) {
                            mGroups.add(ChatEmoticonGroup.fromJson(groupArray.getJSONObject(i)));
                        }
                        // The raw "data" object is passed along with the parsed groups and the
                        // next key.
                        if (ChatEmoticonProvider.this.listener != null) {
                            ChatEmoticonProvider.this.listener.onShopIndexLoaded(mGroups, mdata, nextKey);
                        }
                    }
                } catch (Exception e) {
                    onInfoError(e);
                }
            }

            @Override
            public void onError(Throwable error) {
                onInfoError(error);
            }
        };
        ApiTaskFactory.get("emoticon/shopIndex", new JSONObject(), listener).load();
    }

    public static ChatEmoticonProvider newInstance() {
        return new ChatEmoticonProvider();
    }

    public void setListener(OnEmoticonResultListener listener) {
        this.listener = listener;
    }
}
