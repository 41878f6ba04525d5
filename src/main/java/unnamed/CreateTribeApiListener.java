package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.tribe.fragments.TribeSetCoverAndProfileFragment;

import org.json.JSONObject;

/**
 * The cover step's upload listener: the uploaded cover's address ("url") becomes the cover the
 * tribe is created with; a failed upload leaves no cover and says so.
 */
public final class CreateTribeApiListener extends AsyncHttpTaskJSONListener implements TribeApiListener {

    private final TribeSetCoverAndProfileFragment fragment;

    public CreateTribeApiListener(TribeSetCoverAndProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        if (json != null) {
            fragment.coverUrl = json.optString("url", fragment.coverUrl);
        }
    }

    @Override
    public void onError(Throwable error) {
        fragment.coverUrl = "";
        fragment.showError(R.string.tribe_set_cover_and_profile_fragment_error);
    }
}
