/*
 * Parses a tag-shows answer and hands the result to the listener kept on the request, which must
 * be a TagDataListener for anything from onComplete to reach it. A null body, a missing or nonzero
 * code and a parse failure all end in that listener's onError. Transport errors reach any non-null
 * listener.
 */
package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.Show;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of a page of a tag's shows ("tag/accurateTagShows"): {code, data: {shows, nextkey}}.
 * Code 0 hands the shows and the next page's key to the request's listener (a TagDataListener);
 * anything else is an error.
 */
public class AccurateTagShowsHandler extends AsyncHttpTaskJSONListener {
    protected final TagRecommendRequest request;

    public AccurateTagShowsHandler(TagRecommendRequest request) {
        this.request = request;
    }

    /**
     * A null array gives an empty list; one element that cannot be parsed throws, and onComplete
     * then reports the whole page as an error.
     */
    protected static List<Show> parseShows(JSONArray array) throws Exception {
        List<Show> shows = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                shows.add(Show.valueOf(array.getJSONObject(i)));
            }
        }
        return shows;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        // With any other listener type the answer is dropped silently, even a failure.
        if (!(request.listener instanceof TagDataListener)) {
            return;
        }
        TagDataListener listener = (TagDataListener) request.listener;
        try {
            if (json == null || json.getInt("code") != 0) {
                listener.onError(new Exception(url + " failed: " + json));
                return;
            }
            JSONObject data = json.getJSONObject("data");
            // A missing nextkey is passed on as an empty string.
            listener.onShows(parseShows(data.optJSONArray("shows")), data.optString("nextkey", ""));
        } catch (Exception e) {
            listener.onError(e);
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
        return false;
    }
}
