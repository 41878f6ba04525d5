/*
 * Parses one page response for BannerOneFragment and writes it into the fragment's
 * BannerOneAdapter and its paging state, through the fragment's static accessors. Whether a page
 * replaces or appends is fixed when the callback is built, from the next key the fragment holds at
 * that moment. So each request needs a fresh callback, made before the fragment's key changes.
 */
package unnamed;

import android.text.TextUtils;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.fragments.BannerOneFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of BannerOneFragment's shows: {code, data: {shows: [show...], nextkey}}. The first page
 * (sent with an empty key) replaces the adapter's shows, later pages append; the next key is
 * stored, an empty one ends the list. Success or failure ends the fragment's load.
 */
public class BannerOnePageCallback extends AsyncHttpTaskJSONListener {

    private final WeakReference<BannerOneFragment> fragmentRef;
    /**
     * Captured once. For example, an empty key ("") means setItems and a key of "k2" means
     * appendItems, whatever the fragment's key is when the response arrives.
     */
    private final boolean firstPage;

    public BannerOnePageCallback(BannerOneFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.firstPage = TextUtils.isEmpty(BannerOneFragment.getNextKey(fragment));
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        BannerOneFragment fragment = fragmentRef.get();
        // With the fragment collected there is no load state left to finish, so the response is
        // dropped.
        if (fragment == null) {
            return;
        }
        try {
            // A null response or a non-zero code goes to onError, which finishes the load. The
            // return keeps finishLoading at the end from running a second time.
            if (json == null || json.getInt("code") != 0) {
                onError(new Exception("page failed: " + json));
                return;
            }
            JSONObject data = json.getJSONObject("data");
            // A missing "shows" array counts as an empty page. On the first page that still clears
            // the adapter.
            JSONArray array = data.optJSONArray("shows");
            List<Show> shows = new ArrayList<>();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    shows.add(Show.valueOf(array.getJSONObject(i)));
                }
            }
            if (fragment.getListAdapter() instanceof BannerOneAdapter) {
                BannerOneAdapter adapter = (BannerOneAdapter) fragment.getListAdapter();
                if (firstPage) {
                    adapter.setItems(shows);
                } else {
                    // If the adapter isn't a BannerOneAdapter, the parsed shows are discarded, but
                    // the key below is still updated.
                    adapter.appendItems(shows);
                }
            }
            String nextKey = data.optString("nextkey", "");
            // An empty or missing nextkey sets no-more-data and leaves the previously stored key
            // in place.
            if (nextKey.isEmpty()) {
                BannerOneFragment.setNoMoreData(fragment, true);
            } else {
                BannerOneFragment.setNextKey(fragment, nextKey);
            }
        } catch (Exception e) {
            // A missing "code" or "data", or a show element that is not an object, drops the whole
            // page. The exception is only printed.
            e.printStackTrace();
        }
        // Reached after success and after a parse failure, so the fragment leaves its loading
        // state in both cases.
        BannerOneFragment.finishLoading(fragment);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        BannerOneFragment fragment = fragmentRef.get();
        if (fragment != null) {
            BannerOneFragment.finishLoading(fragment);
        }
    }
}
