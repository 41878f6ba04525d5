/*
 * Resolves the uri to a file and uploads it synchronously on the calling thread, then posts to the
 * main thread. There the message is found by local id through the activity's chat presenter. It is
 * either sent with the picture url and the group id, or given push type 4 and passed to the
 * one-argument sendMessage.
 */
package unnamed;

import android.net.Uri;

import com.blankj.utilcode.util.UriUtils;
import com.quaronia.main.chat.data.ChatMsgData;
import com.quaronia.main.chat.groupchat.NiceGroupChatActivity;
import com.quaronia.main.data.api.NiceApiManager;
import com.quaronia.utils.Worker;

import java.io.File;

/**
 * Worker thread: uploads the photo of a group message already shown as sending (found by its local id), then sends
 * the message with the uploaded picture's url; a failed upload marks it failed.
 */
public final class UploadPhotoTask implements Runnable {

    private final NiceGroupChatActivity activity;

    private final Uri uri;

    private final String localId;

    public UploadPhotoTask(NiceGroupChatActivity activity, Uri uri, String localId) {
        this.activity = activity;
        this.uri = uri;
        this.localId = localId;
    }

    @Override
    public void run() {
        String url = null;
        try {
            File file = UriUtils.uri2File(uri);
            if (file != null) {
                url = NiceApiManager.getInstance().uploadPicSync(file);
            }
        } catch (Exception e) {
            // Any failure, including a uri with no file, leaves url null, which the main-thread
            // step treats as a failed upload.
            e.printStackTrace();
        }
        final String pictureUrl = url;
        Worker.postMain(() -> {
            ChatPresenter presenter = NiceGroupChatActivity.getPresenter(activity);
            ChatMsgData.Msg msg = presenter.findByLocalId(localId);
            // If no message with this local id exists any more, nothing is sent.
            if (msg == null) {
                return;
            }
            if (pictureUrl == null) {
                msg.setPushType(4);
                presenter.sendMessage(msg);
                return;
            }
            msg.setPicUri(pictureUrl);
            msg.setContent(pictureUrl);
            msg.setPhotoUrl(pictureUrl);
            presenter.sendMessage(msg, activity.getGroupIdString());
        });
    }
}
