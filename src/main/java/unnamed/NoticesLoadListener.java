/*
 * Parses a page of notices and passes the notices and the next page key to the fragment. It marks
 * paging finished on the last page and then ends both the refresh and load-more indicators; a
 * failure only ends the indicators.
 */
package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.tribe.fragments.TribeNotificationFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a tribe's notices (data {list, nextkey}) for TribeNotificationFragment: the page is
 * shown (the first replaces the list, later ones are added), an empty nextkey ends the paging.
 */
public final class NoticesLoadListener extends AsyncHttpTaskJSONListener {

    private final TribeNotificationFragment fragment;

    public NoticesLoadListener(TribeNotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        JSONObject data = json == null ? null : json.optJSONObject("data");
        // A missing body, a code other than 0 (an absent code counts as -1) or no data object is
        // handled as an error, so the current list stays as it is.
        if (json == null || json.optInt("code", -1) != 0 || data == null) {
            onError(new Exception("notice list failed"));
            return;
        }
        List<TribeNotice> notices = new ArrayList<>();
        JSONArray list = data.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            // Entries that are not JSON objects are skipped.
            if (item != null) {
                notices.add(TribeNotice.fromJson(item));
            }
        }
        String nextKey = data.optString("nextkey", "");
        TribeNotificationFragment.onNotificationsLoaded(fragment, notices);
        TribeNotificationFragment.setNextKey(fragment, nextKey);
        // Both an empty key and "0" count as the last page; the key is still stored first.
        if (nextKey.length() == 0 || "0".equals(nextKey)) {
            TribeNotificationFragment.markFinished(fragment, true);
        }
        TribeNotificationFragment.endRefreshing(fragment, false);
        TribeNotificationFragment.endLoadingMore(fragment, false);
    }

    @Override
    public void onError(Throwable error) {
        TribeNotificationFragment.endRefreshing(fragment, false);
        TribeNotificationFragment.endLoadingMore(fragment, false);
    }
}
