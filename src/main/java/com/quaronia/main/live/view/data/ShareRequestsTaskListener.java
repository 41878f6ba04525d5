/*
 * Builds a map from share channel to share request out of a JSON response and passes it to an
 * OnShareRequestsListener. onStream reads the whole body and returns an empty map when "code" is
 * not 0 or parsing fails. Otherwise it parses a default request plus one per known platform
 * present in "data", using the default when a platform's own parse gives null. onComplete forwards
 * the map as it is.
 */
package com.quaronia.main.live.view.data;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.share.enumerable.ShareRequest;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.utils.StreamUtils;

public class ShareRequestsTaskListener implements
        AsyncHttpTaskListener<Map<ShareChannelType, ShareRequest>> {
    final LiveDataProvider provider;
    final LiveDataProvider.OnShareRequestsListener listener;

    public ShareRequestsTaskListener(LiveDataProvider _provider,
                                     LiveDataProvider.OnShareRequestsListener _listener) {
        this.provider = _provider;
        this.listener = _listener;
    }

    @Override
    public void onComplete(String url, Map<ShareChannelType, ShareRequest> result) {
        if (this.listener != null) {
            this.listener.onShareRequests(result);
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public boolean shouldCache() {
        return false;
    }

    @Override
    public Map<ShareChannelType, ShareRequest> onStream(String uri, InputStream is) {
        // Created before the try, so every path returns a map and never null, exceptions included.
        // Entries put in before an exception stay in it.
        Map<ShareChannelType, ShareRequest> result = new HashMap<ShareChannelType, ShareRequest>();
        try {
            String content = StreamUtils.readAsString(is);

            JSONObject json = new JSONObject(content);
            if (json.getInt("code") != 0) {
                return result;
            }

            JSONObject json_data = json.getJSONObject("data");

            // Parsed once up front so it can stand in for any platform whose own entry parses to
            // null.
            ShareRequest defaultShareR = LiveDataProvider.parseShareRequest("default",
                    json_data);
            // A platform missing from the data is skipped, and the loop goes on to the later
            // platforms.
            String[] platforms = new String[]{"weibo", "qzone", "wechat_moment",
                    "wechat_contact", "qq"};
            for (String platform : platforms) {
                if (json_data.has(platform)) {
                    ShareRequest r = LiveDataProvider.parseShareRequest(platform, json_data);
                    ShareChannelType pt = ShareChannelType.getInstance(platform);
                    // Example: "weibo" is present but its parse returns null, so weibo maps to the
                    // default request, which may itself be null.
                    if (r == null) {
                        r = defaultShareR;
                    }
                    // Only platforms present in "data" get a key. A body whose data holds none of
                    // the five gives an empty map even though "code" is 0.
                    result.put(pt, r);
                }
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
