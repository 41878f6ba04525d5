/*
 * Reads the picked photo fully into memory and builds the answer parameters from the fragment's
 * paper plane and the touch layout's position. It then uploads them with ApiUploadTask under the
 * file field pic. Each outcome goes to ChoosePhotoCallback: a reply with code 0 calls onAnswered,
 * and anything else calls onError with the server's msg or the exception message.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.quaronia.common.network.AsyncUploadTask;
import com.quaronia.common.network.NetworkRequest;
import com.quaronia.common.network.listeners.AsyncNetworkJSONListener;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.chat.fragment.PaperPlaneDetailFragment;
import com.quaronia.main.chat.view.MessageTouchLayout;
import com.quaronia.main.data.tasks.ApiUploadTask;
import com.quaronia.main.helpers.events.ChooseChatPhotoEvent;
import com.quaronia.utils.StreamUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Answers the paper plane shown on the detail page with the photo picked: the photo is uploaded
 * with the answer (chat/answerbottle: the plane's id, type photo, where on the picture it was
 * placed), and the callback is told how it went.
 */
public final class ChoosePhotoRunnable implements Runnable {

    private final PaperPlaneDetailFragment fragment;
    private final ChooseChatPhotoEvent event;
    private final ChoosePhotoCallback callback;

    public ChoosePhotoRunnable(PaperPlaneDetailFragment fragment, ChooseChatPhotoEvent event,
                               ChoosePhotoCallback callback) {
        this.fragment = fragment;
        this.event = event;
        this.callback = callback;
    }

    @Override
    public void run() {
        Context context = NiceApplication.getAppContext();
        Uri uri = event.getPhotoUri();
        byte[] bytes;
        // Try-with-resources closes the stream. A null stream, or any exception while reading,
        // leaves bytes null.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bytes = in == null ? null : StreamUtils.toByteArray(in);
        } catch (Exception e) {
            bytes = null;
        }
        // An unreadable photo or a missing paper plane stops before any request. onError(null)
        // makes the callback show its default network error text.
        if (bytes == null || bytes.length == 0 || fragment.paperPlane == null) {
            callback.onError(null);
            return;
        }
        MessageTouchLayout touchLayout = PaperPlaneDetailFragment.getTouchLayout(fragment);
        // Without a touch layout or a position, both coordinates are sent as 0.
        MessageTouchLayout.Position position = touchLayout == null ? null : touchLayout.getPosition();
        Map<String, String> params = new HashMap<>(4);
        params.put("bid", String.valueOf(fragment.paperPlane.entityId));
        params.put("type", "photo");
        params.put("pic_x", String.valueOf(position == null ? 0 : position.picX));
        params.put("pic_y", String.valueOf(position == null ? 0 : position.picY));
        AsyncUploadTask task = new ApiUploadTask(context, "chat/answerbottle", params, "pic", bytes);
        task.setListener(new AsyncNetworkJSONListener() {
            @Override
            public void onComplete(NetworkRequest request, JSONObject json) {
                // With the default of -1, a reply lacking code counts as a failure, as does a null
                // body.
                if (json != null && json.optInt("code", -1) == 0) {
                    callback.onAnswered();
                } else {
                    // The null fallback lets a reply without msg reach the callback as null, so
                    // the default text is shown.
                    callback.onError(json == null ? null : json.optString("msg", null));
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e == null ? null : e.getMessage());
            }
        });
        // Nothing is sent until load is called, so the listener is set before any reply can
        // arrive.
        task.load();
    }
}
