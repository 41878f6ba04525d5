package unnamed;

import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.chat.activity.PaperPlaneActivity;

/**
 * A paper plane was sent and its flight is over: the loading goes and the user is told.
 */
public final class SendCompleteTask implements Runnable {

    private final PaperPlaneActivity activity;

    public SendCompleteTask(PaperPlaneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissProgressDialogOnUi();
        Toast.makeText(activity, R.string.paper_plane_sent, Toast.LENGTH_SHORT).show();
    }
}
