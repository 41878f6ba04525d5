/*
 * Builds a JSON chat card from the show and hands it, with the dialog's typed text, to
 * ChatDataProvider to send to the chosen uid. The dialog is dismissed as soon as the send starts,
 * without waiting for its result. On success the share is logged, ChatSentEvent is posted for
 * other listeners and a toast is shown; on failure only a toast is shown.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.main.R;
import com.quaronia.main.activities.ProfileThreeTabDetailActivity;
import com.quaronia.main.chat.prvdr.ChatDataProvider;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.feed.util.ShowFeedFragmentHelper;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.helpers.events.ChatSentEvent;
import com.quaronia.main.helpers.popups.dialogfragments.DialogPhotoShareFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Send button of the profile collection's share dialog: sends the show as a "display1" chat card,
 * with the text typed in the dialog, to the user picked before (uid), then closes the dialog.
 * Sharing to oneself sends nothing.
 */
public final class ShareSuccessListener implements View.OnClickListener {

    private final ProfileThreeTabDetailActivity activity;
    private final String uid;
    private final Show show;
    private final DialogPhotoShareFragment dialog;

    public ShareSuccessListener(ProfileThreeTabDetailActivity activity, String uid, Show show,
                                DialogPhotoShareFragment dialog) {
        this.activity = activity;
        this.uid = uid;
        this.show = show;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent for an empty uid or for the current user's own uid. The uid must parse
        // as a long, or parseLong throws out of onClick.
        if (TextUtils.isEmpty(uid) || Long.parseLong(uid) == Me.getCurrentUser().uid) {
            return;
        }
        boolean video = show.type == ShowTypes.VIDEO;
        JSONObject card = new JSONObject();
        try {
            // The card title is the show's text, or its first two tag names joined by '#'.
            String title = show.content;
            // Tag fallback example: empty content with tags A and B gives "#A#B", and with only
            // tag A it gives "#A". Non-empty content is used as it is.
            if (TextUtils.isEmpty(title) && show.tags != null && !show.tags.isEmpty()) {
                title = show.tags.get(0).brand.name;
                if (show.tags.size() >= 2) {
                    title = title + "#" + show.tags.get(1).brand.name;
                }
                title = "#" + title;
            }
            // Null content with no tags would leave the title null, so it becomes an empty string
            // for the card fields.
            if (title == null) {
                title = "";
            }
            card.put("sub_type", video ? "video" : "show");
            card.put("display_type", "display1");
            JSONObject display1 = new JSONObject();
            // The picture and its ratio come from the first image. An exception anywhere in this
            // block is only printed, so the card is still sent with whatever fields were put
            // before it.
            display1.put("pic_url", show.images.get(0).picUrl);
            display1.put("list_info", (video ? "[视频]" : "[照片]") + title);
            display1.put("type", video ? 1 : 0);
            display1.put("description", title);
            display1.put("sharp_ratio", show.images.get(0).imageRatio);
            display1.put("link", Router.showUri(show, 0, CommentMode.NORMAL));
            card.put("display1", display1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ChatDataProvider.sendShareWithoutSource(uid, "0", card.toString(), dialog.contentText,
                new ChatDataProvider.SendCallback() {
                    @Override
                    public void onSendSuccess(long recvId, long seqId, int msgType, JSONObject jsonError) {
                        ShowFeedFragmentHelper.logChatShare(activity, "photo", uid);
                        EventBus.getDefault().post(new ChatSentEvent());
                        ToastUtils.showToast(R.string.send_suc);
                    }

                    @Override
                    public void onSendFailure(int code, JSONObject msg) {
                        // Error code 200200 picks the not_allow_talk message; any other failure
                        // code shows the generic send_fail.
                        ToastUtils.showToast(code == 200200 ? R.string.not_allow_talk : R.string.send_fail);
                    }
                });
        dialog.dismiss();
    }
}
