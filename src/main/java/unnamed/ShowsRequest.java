package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.Show;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of "goods/shows" ({code, data: {shows: [show...], nextkey}}) for the page asked with
 * nextKey: the shows and the next key go to the callback; a nonzero code is an error.
 */
public final class ShowsRequest extends AsyncHttpTaskJSONListener {

    private final CommentRequestParams params;
    private final Listener callback;
    private final String nextKey;

    public ShowsRequest(CommentRequestParams params, Listener callback, String nextKey) {
        this.params = params;
        this.callback = callback;
        this.nextKey = nextKey;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        try {
            if (json == null || json.getInt("code") != 0) {
                onError(new Exception("goods/shows: " + json));
                return;
            }
            JSONObject data = json.getJSONObject("data");
            JSONArray array = data.optJSONArray("shows");
            List<Show> shows = new ArrayList<>();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    shows.add(Show.valueOf(array.getJSONObject(i)));
                }
            }
            callback.onLoaded(shows, data.optString("nextkey", ""), nextKey);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e);
    }

    /** Where a page goes: TrenderShowFragment's grid (ShowsCallback), a goods detail's grid (GoodsShowsCallback). */
    public interface Listener {
        void onLoaded(List<Show> shows, String nextKey, String requestKey);

        void onError(Throwable e);
    }
}
