/*
 * Reads the form on the calling thread, uploads the avatar through ImageUploader, and from its
 * success callback calls ChatGroupApi.createGroup. Every outcome, whether upload error, create
 * error or created group, is posted back to the activity's UI thread, and each one dismisses the
 * progress dialog.
 */
package unnamed;

import android.net.Uri;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.chat.activity.ChatGroupCreateActivity;
import com.quaronia.main.chat.data.ChatGroup;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.provider.ImageUploader;

import java.util.List;

/**
 * Creates the group the form describes: uploads the chosen avatar, creates the group with its
 * url, then opens the new group's chat and closes the form. A failure leaves the form open.
 */
public final class CreateGroupTask implements Runnable {

    private final ChatGroupCreateActivity activity;

    public CreateGroupTask(ChatGroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The form is read once here, so the group is created from the text the form held when run
        // began.
        final String name = activity.nameEdit.getText().toString();
        final String desc = activity.descEdit.getText().toString();
        final ChatGroup.Privacy privacy = ChatGroupCreateActivity.getPrivacy(activity);
        Uri avatarUri = ChatGroupCreateActivity.getAvatarUri(activity);
        new ImageUploader(new ImageUploader.UploadCallbackAdapter() {
            @Override
            public void onSuccess(List<String> photoUrls) {
                // The first returned url becomes the new group's avatar.
                ChatGroupApi.createGroup(name, desc, privacy, photoUrls.get(0))
                        .subscribe(group -> activity.runOnUiThread(() -> onCreated(group)),
                                error -> activity.runOnUiThread(CreateGroupTask.this::onFailed));
            }

            @Override
            public void onError() {
                activity.runOnUiThread(CreateGroupTask.this::onFailed);
            }
        }, 1).uploadImage(avatarUri);
    }

    private void onCreated(ChatGroup group) {
        activity.dismissProgressDialogOnUi();
        // For a group whose id is 42, this routes to SITE_URL + "/groupchat/cid/42"; finish then
        // closes the form.
        Router.handleUrlWithContext(Uri.parse(Router.SITE_URL + "/groupchat/cid/" + group.id), activity);
        activity.finish();
    }

    /**
     * An upload failure and a create failure both end here, with a toast, and the form stays open.
     */
    private void onFailed() {
        activity.dismissProgressDialogOnUi();
        Toaster.show(R.string.operate_failed);
    }
}
