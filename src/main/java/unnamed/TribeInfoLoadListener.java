/*
 * Turns a club/getClubInfo reply into a Tribe and hands it to three places: the feed adapter, the
 * host activity when that is a TribeFeedActivity, and the header when the fragment has a view.
 * Every path ends in callSuperRefresh, so the list refresh goes on whether or not the tribe
 * loaded.
 */
package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.tribe.activities.TribeFeedActivity;
import com.quaronia.main.tribe.data.Tribe;
import com.quaronia.main.tribe.fragments.TribeFeedFragment;

import org.json.JSONObject;

/**
 * The tribe ("club/getClubInfo") of TribeFeedFragment's refresh: the header shows it, the rows and
 * the host screen's menu get it, and the list refreshes. A failure still ends the refresh.
 */
public final class TribeInfoLoadListener extends AsyncHttpTaskJSONListener {

    private final TribeFeedFragment fragment;

    public TribeInfoLoadListener(TribeFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        JSONObject data = json == null ? null : json.optJSONObject("data");
        // A reply with a non-zero or missing code, or with no data, goes through onError, which
        // only continues the refresh.
        if (json == null || json.optInt("code", -1) != 0 || data == null) {
            onError(new Exception("tribe load failed"));
            return;
        }
        try {
            Tribe tribe = Tribe.fromPojo(LoganSquare.parse(data.toString(), Tribe.Pojo.class));
            ((TribeFeedAdapter) TribeFeedFragment.getAdapter(fragment)).tribe = tribe;
            if (fragment.getActivity() instanceof TribeFeedActivity) {
                ((TribeFeedActivity) fragment.getActivity()).tribe = tribe;
            }
            // When the fragment has no view, only the header binding is skipped; the adapter and
            // activity still receive the tribe.
            if (fragment.getView() != null) {
                TribeFeedFragment.bindTribe(fragment, tribe);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        // This also runs after a parse failure, because the catch only reports the error.
        TribeFeedFragment.callSuperRefresh(fragment);
    }

    @Override
    public void onError(Throwable error) {
        TribeFeedFragment.callSuperRefresh(fragment);
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
