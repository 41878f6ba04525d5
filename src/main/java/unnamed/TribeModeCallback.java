/*
 * Turns a tribe info reply into a share request and hands it, with the stored mode, to
 * TribeInviteActivity.shareTo. An unusable reply ends in the same failure toast as a network
 * error.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.R;
import com.quaronia.main.tribe.activities.TribeInviteActivity;

import org.json.JSONObject;

/**
 * The tribe ("club/getClubInfo") loaded for one invite mode of TribeInviteActivity: its name,
 * description, cover and share link make the invite that goes out through that mode
 * (TribeInviteActivity.ShareType).
 */
public final class TribeModeCallback extends AsyncHttpTaskJSONListener implements CommentListener {

    private final TribeInviteActivity activity;
    private final int mode;

    public TribeModeCallback(TribeInviteActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        JSONObject data = json == null ? null : json.optJSONObject("data");
        // A reply counts only when json exists, code is 0 and data is an object; a missing code
        // reads as -1 and fails. Otherwise it goes through onError, so both failure paths show one
        // toast.
        if (json == null || json.optInt("code", -1) != 0 || data == null) {
            onError(new Exception("tribe load failed"));
            return;
        }
        ShareRequest.Builder builder = ShareRequest.builder()
                .title(data.optString("name"))
                .subtitle(data.optString("description"))
                .url(data.optString("share_url"));
        String cover = data.optString("cover_url");
        // A missing or empty cover_url leaves the share without an image instead of parsing an
        // empty Uri.
        if (!TextUtils.isEmpty(cover)) {
            builder.image(Uri.parse(cover));
        }
        TribeInviteActivity.shareTo(activity, mode, builder.get());
    }

    @Override
    public void onError(Throwable error) {
        Toast.makeText(activity, R.string.tribe_upload_fail, Toast.LENGTH_SHORT).show();
    }
}
