/*
 * Parses a find-friends reply and hands it to the callback of the wrapped request. onStream reads
 * the whole body as UTF-8 JSON. onComplete checks the reply and builds Friend objects, and onError
 * passes transport failures through. Nothing happens when the request has no callback.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.data.enumerable.Friend;
import com.quaronia.utils.StreamUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of "social/findFriends" ({code, data: {list: [friend], nextkey}}): the friends and the
 * next key go to the request's FindFriendsCallback; a nonzero code or no data counts as an error.
 */
public final class FindFriendsRequest implements AsyncHttpTaskListener<JSONObject> {

    private final LikeRequest request;

    public FindFriendsRequest(LikeRequest request) {
        this.request = request;
    }

    @Override
    public JSONObject onStream(String url, InputStream in) throws Throwable {
        return new JSONObject(StreamUtils.getStringFromInputStream(in, "UTF-8"));
    }

    @Override
    public void onComplete(String url, @Nullable JSONObject response) {
        if (this.request.callback == null) {
            return;
        }
        JSONObject data = response == null ? null : response.optJSONObject("data");
        // A missing code counts as -1, so a reply without a code fails with the message "code -1",
        // like any nonzero code.
        if (response == null || response.optInt("code", -1) != 0 || data == null) {
            this.request.callback.onError(new Exception(response == null ? "empty response" : "code " + response.optInt("code", -1)));
            return;
        }
        List<Friend> friends = new ArrayList<>();
        JSONArray list = data.optJSONArray("list");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                // Entries that are not JSON objects are skipped rather than failing the page.
                if (item != null) {
                    friends.add(Friend.fromJson(item));
                }
            }
        }
        // Only a FindFriendsCallback is given the page. The next key defaults to an empty string
        // when the reply has none.
        if (this.request.callback instanceof FindFriendsCallback) {
            ((FindFriendsCallback) this.request.callback).onFriendsLoaded(friends, data.optString("nextkey", ""));
        }
    }

    @Override
    public void onError(Throwable e) {
        if (this.request.callback != null) {
            this.request.callback.onError(e);
        }
    }

    @Override
    public boolean shouldCache() {
        // Replies are not cached.
        return false;
    }
}
