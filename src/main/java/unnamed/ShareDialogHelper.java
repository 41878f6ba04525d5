/*
 * Shows a confirmation AlertDialog. On the positive button it builds a link to the show, sends it
 * to toUid through ChatDataProvider.sendShare as a "show" share keyed by the show id, and reports
 * the outcome with a toast. Only a successful send reaches the listener; a failure only toasts,
 * and cancel just closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import com.quaronia.main.R;
import com.quaronia.main.chat.prvdr.ChatDataProvider;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.ToastUtils;

import org.json.JSONObject;

/**
 * Asks whether to send a show to the chat user toUid (picked on the previous screen); on yes it
 * goes as a chat share of the show and the listener hears of it.
 */
public final class ShareDialogHelper {

    /**
     * Called once for each successful send; open accepts null here.
     */
    public interface Listener {
        void onShared();
    }

    private ShareDialogHelper() {
    }

    public static void open(final Activity activity, FragmentManager fragmentManager, final String toUid,
                            final Show show, final Listener listener) {
        // For a null or finishing activity, or a null show, no dialog appears and the call simply
        // returns.
        if (activity == null || activity.isFinishing() || show == null) {
            return;
        }
        // The negative button has a null handler, so pressing cancel only closes the dialog and
        // sends nothing.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.send)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The link is built only after the user confirms, from the show passed in,
                        // with a null second argument and NORMAL comment mode.
                        String link = Router.showUri(show, null, CommentMode.NORMAL).toString();
                        // The numeric id is sent as text; for example, id 42 becomes "42". The two
                        // null arguments pass no value for those parameters.
                        ChatDataProvider.sendShare(toUid, String.valueOf(show.id), "show", link, null,
                                new ChatDataProvider.SendCallback() {
                                    @Override
                                    public void onSendSuccess(long cid, long mid, int ctime, JSONObject obj) {
                                        // On success the toast is shown first, then the listener
                                        // is told if one was given.
                                        ToastUtils.makeText(activity, activity.getString(R.string.send_success), 0).show();
                                        if (listener != null) {
                                            listener.onShared();
                                        }
                                    }

                                    @Override
                                    public void onSendFailure(int retCode, JSONObject error) {
                                        // A failure shows only a toast and the listener is not
                                        // called, whatever retCode is.
                                        ToastUtils.makeText(activity, activity.getString(R.string.send_fail), 0).show();
                                    }
                                });
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
