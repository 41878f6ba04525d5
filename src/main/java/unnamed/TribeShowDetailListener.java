/*
 * Parses the post detail reply into the fragment. Loading ends first on every outcome. Then the
 * tribe and the post are stored through TribeDetailFragment's static setters, and the header, when
 * it is a TribeFeedItemView, is filled with the post. Parse failures are reported, not thrown.
 */
package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.tribe.data.Tribe;
import com.quaronia.main.tribe.fragments.TribeDetailFragment;
import com.quaronia.main.tribe.views.TribeFeedItemView;

import org.json.JSONObject;

/**
 * Reply of clubshow/getdetail for the tribe post screen: "data" holds the post ("show", or the
 * post itself) and its tribe ("club"); the post becomes the list header's data. A failed reply
 * only ends the loading state.
 */
public class TribeShowDetailListener extends AsyncHttpTaskJSONListener {

    private final TribeDetailFragment fragment;

    public TribeShowDetailListener(TribeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        // This runs before any check, so an early return on a bad code or missing data still
        // clears the loading state.
        TribeDetailFragment.stopLoading(fragment, false);
        if (json == null || json.optInt("code", -1) != 0) {
            return;
        }
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            return;
        }
        try {
            JSONObject club = data.optJSONObject("club");
            if (club != null) {
                // LoganSquare reparses the club from its JSON text into a Tribe.Pojo. A missing
                // club leaves the stored tribe unchanged while the post is still set.
                TribeDetailFragment.setTribe(fragment, Tribe.fromPojo(LoganSquare.parse(club.toString(), Tribe.Pojo.class)));
            }
            JSONObject showJson = data.optJSONObject("show");
            Show show = Show.valueOf(showJson != null ? showJson : data);
            TribeDetailFragment.setShow(fragment, show);
            if (TribeDetailFragment.getHeaderView(fragment) instanceof TribeFeedItemView) {
                ((TribeFeedItemView) TribeDetailFragment.getHeaderView(fragment)).setData(show);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public void onError(Throwable error) {
        TribeDetailFragment.stopLoading(fragment, false);
        ErrorReporter.report(error);
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
