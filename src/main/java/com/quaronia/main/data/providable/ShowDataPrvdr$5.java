/*
 * Loads a list of tags or users. onComplete, marked for a worker thread, picks the array named by
 * the type and collects the string values of the response's log object. It then posts the items
 * parsed by the provider, together with those values, through ThreadUtil. Errors and parse
 * exceptions go to the provider's fail.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.FileCacheUtils;
import unnamed.ShowDataPrvdr;
import unnamed.TagListRunnable;
import unnamed.ThreadUtil;

public final class ShowDataPrvdr$5 extends AsyncHttpTaskJSONListener {
    public final ShowDataPrvdr provider;
    /**
     * "tag" selects the tags array and "user" the users array; any other value leaves the array
     * empty.
     */
    private String type;

    public ShowDataPrvdr$5(final ShowDataPrvdr provider, final String type) {
        super();
        this.provider = provider;
        this.type = type;
    }

    @Override
    @ThreadMode(ThreadMode.Type.WORKER)
    public final void onComplete(final String s, final JSONObject jsonObject) {
        try {
            // Only code 0 posts anything; other codes return without notice.
            if (jsonObject.getInt("code") == 0) {
                // Starts empty, so an unknown type still hands parseItems an empty array rather
                // than null.
                JSONArray jsonArray = new JSONArray();
                if ("tag".equals(this.type)) {
                    jsonArray = jsonObject.getJSONObject("data").getJSONArray("tags");
                } else if ("user".equals(this.type)) {
                    jsonArray = jsonObject.getJSONObject("data").getJSONArray("users");
                }
                final Map resultMap = FileCacheUtils.toMap(jsonObject.optJSONObject("log"));
                final HashMap tempParam = new HashMap<>();
                // Keep only the string values of the log object.
                for (final Map.Entry entry : (Set<Map.Entry>) resultMap.entrySet()) {
                    // Example: a log of {"a":"x","b":3} leaves {"a":"x"}, since 3 is not a String.
                    if (entry.getValue() instanceof String) {
                        tempParam.put(entry.getKey(), entry.getValue());
                    }
                }
                ThreadUtil.post(new TagListRunnable(this, this.provider.parseItems(jsonArray, this.type), tempParam));
            }
        } catch (Exception e) {
            this.provider.fail(e);
        }
    }

    @Override
    public final void onError(final Throwable t) {
        this.provider.fail(t);
    }

}
