/*
 * Parses the recommended-tag answer for a TagRecommendCallback's request and reports to the
 * request's listener. A success gives a tag list; a non-zero code, a parse failure or a transport
 * error gives an error.
 */
package unnamed;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The answer of "tag/getRecommendTags": {code, data: {list: [tag...]}}. Code 0 hands the tags to
 * the request's listener; anything else is an error.
 */
public class TagRecommendCallback extends AsyncHttpTaskJSONListener {
    private final TagRecommendRequest request;

    public TagRecommendCallback(TagRecommendRequest request) {
        this.request = request;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        // The listener is read when the answer arrives, so one cleared after sending drops the
        // answer.
        if (request.listener == null) {
            return;
        }
        try {
            if (json == null || json.getInt("code") != 0) {
                request.listener.onError(new Exception("tag/getRecommendTags failed: " + json));
                return;
            }
            JSONArray list = json.getJSONObject("data").optJSONArray("list");
            ArrayList<Tag> tags = new ArrayList<>();
            // A missing list yields an empty tag list, not an error.
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    tags.add(Tag.valueOf(list.getJSONObject(i)));
                }
            }
            request.listener.onTags(tags);
        } catch (Exception e) {
            request.listener.onError(e);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (request.listener != null) {
            request.listener.onError(error);
        }
    }

    @Override
    public boolean shouldCache() {
        // Opts this answer out of caching.
        return false;
    }
}
