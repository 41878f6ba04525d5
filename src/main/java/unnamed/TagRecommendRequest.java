package unnamed;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.network.ApiTaskFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks "tag/getRecommendTags" for tags to offer a new user, from the tags (or shows) liked and
 * not liked so far; the answer goes to the listener.
 */
public class TagRecommendRequest {

    public interface Listener {
        void onTags(ArrayList<Tag> tags);

        void onError(Throwable error);
    }

    public Listener listener;

    public void request(List<Tag> likedTags, List<Tag> unlikedTags) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", "tag");
            params.put("like_tags", ids(likedTags));
            params.put("unlike_tags", ids(unlikedTags));
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(e);
            }
            return;
        }
        ApiTaskFactory.get("tag/getRecommendTags", params, new TagRecommendCallback(this)).load();
    }

    private static JSONArray ids(List<Tag> tags) {
        JSONArray array = new JSONArray();
        for (Tag tag : tags) {
            array.put(tag.brand.id);
        }
        return array;
    }
}
