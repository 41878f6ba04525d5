package unnamed;

import android.net.Uri;

import com.quaronia.common.network.AsyncUploadTask;
import com.quaronia.common.network.listeners.AsyncNetworkJSONListener;
import com.quaronia.common.network.NetworkRequest;
import com.quaronia.main.chat.activity.PaperPlaneActivity;
import com.quaronia.main.data.tasks.ApiUploadTask;
import com.quaronia.utils.StreamUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends a paper plane: the photo is read from its uri and uploaded with the plane (the server keeps
 * it as a bottle another user can pick up). The screen's callback is told the plane is sent, or
 * the error.
 */
public final class BeginSendTask implements Runnable {

    private final PaperPlaneActivity activity;
    private final Uri photoUri;

    public BeginSendTask(PaperPlaneActivity activity, Uri photoUri) {
        this.activity = activity;
        this.photoUri = photoUri;
    }

    @Override
    public void run() {
        final PaperPlaneActivity.Callback callback = PaperPlaneActivity.getCallback(activity);
        byte[] bytes;
        try (InputStream in = activity.getContentResolver().openInputStream(photoUri)) {
            bytes = in == null ? null : StreamUtils.toByteArray(in);
        } catch (Exception e) {
            bytes = null;
        }
        if (bytes == null || bytes.length == 0) {
            callback.onSendError(null);
            return;
        }
        Map<String, String> params = new HashMap<>(1);
        params.put("type", "photo");
        // The path is a guess (the tree names none for sending a paper plane).
        AsyncUploadTask task = new ApiUploadTask(activity, "chat/throwbottle", params, "pic", bytes);
        task.setListener(new AsyncNetworkJSONListener() {
            @Override
            public void onComplete(NetworkRequest request, JSONObject json) {
                if (json != null && json.optInt("code", -1) == 0) {
                    PaperPlaneActivity.PendingState state = PaperPlaneActivity.getPendingState(activity);
                    if (state != null) {
                        state.isBottleView = true;
                    }
                    callback.onSendComplete();
                } else {
                    callback.onSendError(json == null ? null : json.optString("msg", null));
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onSendError(e == null ? null : e.getMessage());
            }
        });
        task.load();
    }
}
