package unnamed;

import androidx.fragment.app.Fragment;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.chat.activity.PaperPlaneActivity;
import com.quaronia.main.chat.fragment.PaperPlaneFragment;

import org.json.JSONObject;

/**
 * The answers the paper plane screen asks for on opening. The settings answer (chat_bottle_on,
 * chat_bottle_view) says whether the user has already agreed to send and to view planes, so no
 * tip is shown again; the status answer (the number of planes waiting in the inbox and the
 * avatar of the latest sender) is shown on the plane page's inbox button.
 */
public final class BottleCheckCallback implements ApiRequest.Listener {

    private final PaperPlaneActivity activity;

    public BottleCheckCallback(PaperPlaneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(JSONObject result) {
        JSONObject data = result.optJSONObject("data");
        if (data == null) {
            return;
        }
        if (data.has("chat_bottle_on")) {
            activity.chatBottleOn = "yes".equals(data.optString("chat_bottle_on"));
        }
        if (data.has("chat_bottle_view")) {
            activity.chatBottleViewOn = "yes".equals(data.optString("chat_bottle_view"));
        }
        if (data.has("unread")) {
            final int unread = data.optInt("unread");
            final String avatar = data.optString("avatar", "");
            activity.runOnUiThread(() -> showStatus(unread, avatar));
        }
    }

    private void showStatus(int unread, String avatar) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (!(fragment instanceof PaperPlaneFragment)) {
            return;
        }
        PaperPlaneFragment page = (PaperPlaneFragment) fragment;
        if (page.countText != null) {
            page.countText.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            page.countText.setText(String.valueOf(unread));
        }
        if (page.avatarView != null) {
            page.avatarView.setVisibility(TextUtils.isEmpty(avatar) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(avatar)) {
                page.avatarView.setUri(Uri.parse(avatar));
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        if (error != null) {
            error.printStackTrace();
        }
    }
}
