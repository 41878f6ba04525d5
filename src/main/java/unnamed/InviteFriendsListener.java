/*
 * Both outcomes act through the fragment's host activity, cast to BaseActivity, and stop quietly
 * when the fragment is detached.
 */
package unnamed;

import android.widget.Toast;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.tribe.fragments.TribeInviteFriendsFragment;

import org.json.JSONObject;

/**
 * The reply to TribeInviteFriendsFragment's invites: code 0 logs the invite and closes the
 * screen; a failure leaves the selection as it is.
 */
public final class InviteFriendsListener extends AsyncHttpTaskJSONListener {

    private final TribeInviteFriendsFragment fragment;

    public InviteFriendsListener(TribeInviteFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        // A null body, a missing code (read as -1) or any nonzero code goes through onError; for
        // example, {"code":3} shows the fail toast.
        if (json == null || json.optInt("code", -1) != 0) {
            onError(new Exception("invite failed"));
            return;
        }
        // Null after detachment; then nothing runs, not even the dialog dismissal.
        BaseActivity activity = (BaseActivity) fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.dismissProgressDialogOnUi();
        TribeInviteFriendsFragment.reportInviteAction(fragment);
        activity.finish();
    }

    @Override
    public void onError(Throwable error) {
        BaseActivity activity = (BaseActivity) fragment.getActivity();
        if (activity == null) {
            return;
        }
        // The dialog is dismissed on this path too, so a failed invite does not leave it showing.
        activity.dismissProgressDialogOnUi();
        Toast.makeText(activity, R.string.tribe_upload_fail, Toast.LENGTH_SHORT).show();
    }
}
