/*
 * Parses one page response for BannerThreeFragment and writes it into the fragment's
 * BannerThreeAdapter and its paging state, using the fragment's static getters and setters.
 * Whether the page replaces the wall's shows or appends to them is decided in the constructor from
 * the key the fragment holds then. Each request therefore needs its own callback, created before
 * the fragment stores a new key.
 */
package unnamed;

import android.text.TextUtils;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.fragments.BannerThreeFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of BannerThreeFragment's shows: {code, data: {shows: [show...], nextkey}}. The first page
 * (sent with an empty key) replaces the adapter's shows, later pages append; the next key is
 * stored, an empty one ends the list. Success or failure ends the fragment's load.
 */
public class BannerThreePageCallback extends AsyncHttpTaskJSONListener {

    private final WeakReference<BannerThreeFragment> fragmentRef;
    private final boolean firstPage;

    public BannerThreePageCallback(BannerThreeFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
        // Captured once. For example, with an empty key ("") the response calls setItems, and with
        // a key of "k2" it calls appendItems, even if the fragment's key has changed by the time
        // the response arrives.
        this.firstPage = TextUtils.isEmpty(BannerThreeFragment.getNextKey(fragment));
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        BannerThreeFragment fragment = fragmentRef.get();
        // Without the fragment there is nothing to update or to finish, so the response is
        // dropped.
        if (fragment == null) {
            return;
        }
        try {
            // A null response or a non-zero code is routed to onError, which finishes the load.
            // Returning here avoids finishing it a second time below.
            if (json == null || json.getInt("code") != 0) {
                onError(new Exception("page failed: " + json));
                return;
            }
            JSONObject data = json.getJSONObject("data");
            // An absent "shows" array is an empty page. On the first page it still empties the
            // wall.
            JSONArray array = data.optJSONArray("shows");
            List<Show> shows = new ArrayList<>();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    shows.add(Show.valueOf(array.getJSONObject(i)));
                }
            }
            // With any other adapter the parsed shows are dropped, while the next key is still
            // stored.
            if (fragment.getListAdapter() instanceof BannerThreeAdapter) {
                BannerThreeAdapter adapter = (BannerThreeAdapter) fragment.getListAdapter();
                if (firstPage) {
                    adapter.setItems(shows);
                } else {
                    adapter.appendItems(shows);
                }
            }
            String nextKey = data.optString("nextkey", "");
            // An empty or missing nextkey marks the list as ended and keeps the key stored
            // earlier.
            if (nextKey.isEmpty()) {
                BannerThreeFragment.setNoMoreData(fragment, true);
            } else {
                BannerThreeFragment.setNextKey(fragment, nextKey);
            }
        } catch (Exception e) {
            // Parse failures, such as a missing "code" or "data" or a non-object element, lose the
            // whole page and are only printed.
            e.printStackTrace();
        }
        // Runs after success and after a parse failure alike, so the fragment's loading state is
        // released either way.
        BannerThreeFragment.finishLoading(fragment);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        BannerThreeFragment fragment = fragmentRef.get();
        if (fragment != null) {
            BannerThreeFragment.finishLoading(fragment);
        }
    }
}
