/*
 * Parses one page of the tribe list reply. It writes paging state, tribe count and create
 * permission onto TribeFragment, and those fields are already set when onTribesLoaded runs. A bad
 * code, missing data, or any exception thrown while parsing or inside onTribesLoaded goes to
 * onLoadFailed instead.
 */
package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.tribe.data.Tribe;
import com.quaronia.main.tribe.fragments.TribeFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the user's tribes for TribeFragment (TribeCreateParams.loadTribes): the "data"
 * object's tribes (Tribe.Pojo each), its nextkey (empty on the last page), tribe_num and
 * can_create. The page goes to TribeFragment.onTribesLoaded; a failure stops the refreshing.
 */
public class TribeListLoadListener extends AsyncHttpTaskJSONListener {

    private final TribeFragment fragment;

    public TribeListLoadListener(TribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        JSONObject data = json == null ? null : json.optJSONObject("data");
        if (json == null || json.optInt("code", -1) != 0 || data == null) {
            onError(new Exception("tribe list load failed"));
            return;
        }
        try {
            List<Tribe> tribes = new ArrayList<>();
            JSONArray array = data.optJSONArray("tribes");
            // A missing tribes array gives an empty page rather than an error.
            for (int i = 0; array != null && i < array.length(); i++) {
                tribes.add(Tribe.fromPojo(LoganSquare.parse(array.getJSONObject(i).toString(), Tribe.Pojo.class)));
            }
            String nextKey = data.optString("nextkey", "");
            // Example: nextkey "" sets hasMore to false, and any non-empty key sets it to true.
            fragment.hasMore = !nextKey.isEmpty();
            // When tribe_num is absent it falls back to this page's size. For example, 12 parsed
            // tribes and no tribe_num give a count of 12.
            fragment.tribeCount = data.optInt("tribe_num", tribes.size());
            // Only the exact string "yes" grants permission. A missing field, "no" or "YES" all
            // give no_permission.
            fragment.permission = "yes".equals(data.optString("can_create"))
                    ? TribeCreateParams.Permission.has_permission : TribeCreateParams.Permission.no_permission;
            TribeFragment.onTribesLoaded(fragment, tribes, nextKey);
        } catch (Exception e) {
            // Exceptions from onTribesLoaded also land here, so a failure there is reported as a
            // load failure.
            onError(e);
        }
    }

    @Override
    public void onError(Throwable error) {
        TribeFragment.onLoadFailed(fragment, error);
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
