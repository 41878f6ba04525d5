/*
 * Parses one page response for BannerTwoFragment and passes the result on to handleLoadData. The
 * request's key is captured when the callback is built, so each request needs its own callback,
 * created while the fragment still holds the key that request was sent with.
 */
package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.fragments.BannerTwoFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of BannerTwoFragment's show grid: {code, data: {shows: [show...], nextkey}}. Hands the
 * shows, the next key and the key the request was sent with to handleLoadData; a failure only
 * releases the fragment's loading state.
 */
public class BannerTwoPageCallback extends AsyncHttpTaskJSONListener {

    private final WeakReference<BannerTwoFragment> fragmentRef;
    private final String key;

    public BannerTwoPageCallback(BannerTwoFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
        // Captured at construction and passed back unchanged with the page, even if the fragment's
        // key has moved on by the time the response arrives.
        this.key = BannerTwoFragment.getNextKey(fragment);
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        BannerTwoFragment fragment = fragmentRef.get();
        if (fragment == null) {
            // A collected fragment gets nothing: the response is ignored.
            return;
        }
        try {
            // A null response or a non-zero code goes to onError, so only finishLoading runs.
            if (json == null || json.getInt("code") != 0) {
                onError(new Exception("page failed: " + json));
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
            // On success finishLoading is not called here; only the failure paths call it. A
            // missing nextkey is passed on as "".
            fragment.handleLoadData(shows, data.optString("nextkey", ""), key);
        } catch (Exception e) {
            // This also catches exceptions thrown by handleLoadData itself, which then finish the
            // load through onError.
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        BannerTwoFragment fragment = fragmentRef.get();
        if (fragment != null) {
            BannerTwoFragment.finishLoading(fragment);
        }
    }
}
