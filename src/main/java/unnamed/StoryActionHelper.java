package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.R;
import com.quaronia.main.chat.prvdr.ChatDataProvider;
import com.quaronia.main.router.Router;
import com.quaronia.main.story.data.StoryCell;
import com.quaronia.main.story.data.StoryMedia;
import com.quaronia.main.views.ToastUtils;

import org.json.JSONObject;

import app.story.StoryType;

/**
 * The story viewers' menu actions that need a dialog or a download: save the media, confirm a
 * delete, confirm sending the story to a chat user.
 */
public final class StoryActionHelper {

    private StoryActionHelper() {
    }

    public static void saveMedia(FragmentActivity activity, StoryCell cell, StoryMediaSaver.Callback callback) {
        StoryMediaSaver.save(activity, cell, callback);
    }

    /**
     * onConfirm deletes, onCancel runs on the cancel button, onDismiss whenever the dialog goes
     * away (each gets a null view).
     */
    public static void showDeleteDialog(Activity activity, StoryMedia.Type type, final View.OnClickListener onConfirm,
                                        final View.OnClickListener onCancel, final View.OnClickListener onDismiss) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(type == StoryMedia.Type.VIDEO ? R.string.delete_the_video : R.string.delete_photo_confirm)
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onConfirm != null) {
                            onConfirm.onClick(null);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onCancel != null) {
                            onCancel.onClick(null);
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (onDismiss != null) {
                            onDismiss.onClick(null);
                        }
                    }
                })
                .show();
    }

    /**
     * Asks whether to send the story to the chat user toUid (picked on the previous screen); on
     * yes it goes as a chat share of the story. onDismiss runs when the dialog goes away.
     */
    public static void showShareDialog(final Activity activity, final String toUid, final StoryCell cell,
                                       final StoryType sceneType, final long sceneId, final View.OnClickListener onDismiss) {
        if (activity == null || activity.isFinishing() || cell == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.tip_share_story)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String link = Router.storyUri(cell.storyId, sceneId,
                                (sceneType == null ? StoryType.USER : sceneType).value).toString();
                        ChatDataProvider.sendShare(toUid, String.valueOf(cell.storyId), "story", link, null,
                                new ChatDataProvider.SendCallback() {
                                    @Override
                                    public void onSendSuccess(long cid, long mid, int ctime, JSONObject obj) {
                                        ToastUtils.makeText(activity, activity.getString(R.string.story_chat_send_suc), 0).show();
                                    }

                                    @Override
                                    public void onSendFailure(int retCode, JSONObject error) {
                                        ToastUtils.makeText(activity, activity.getString(R.string.send_fail), 0).show();
                                    }
                                });
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (onDismiss != null) {
                            onDismiss.onClick(null);
                        }
                    }
                })
                .show();
    }
}
