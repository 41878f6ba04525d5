package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.quaronia.main.R;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * The reply to a goods detail screen's want/have request (LikeCallback, UnlikeCallback): a nonzero
 * code or a failure is told with a toast on the screen; the row has already shown the new state.
 */
final class GoodsStatusReply {

    private final WeakReference<Activity> hostRef;
    final ShowActionCallback callback;
    final boolean status;
    final boolean showMark;

    GoodsStatusReply(Activity host, ShowActionCallback callback, boolean status, boolean showMark) {
        this.hostRef = new WeakReference<>(host);
        this.callback = callback;
        this.status = status;
        this.showMark = showMark;
    }

    void onComplete(JSONObject json) {
        if (json == null || json.optInt("code", 0) != 0) {
            onError(new Exception("goods status: " + json));
        }
    }

    void onError(Throwable error) {
        error.printStackTrace();
        final Activity host = hostRef.get();
        if (host != null && !host.isFinishing()) {
            host.runOnUiThread(() -> Toast.makeText(host, R.string.network_error, Toast.LENGTH_SHORT).show());
        }
    }
}
