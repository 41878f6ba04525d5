package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.tribe.activities.BaseTribeDetailActivity;

import java.lang.ref.WeakReference;

/**
 * The tribe detail screen's comment results: a stored comment gets its server id (so it can be
 * deleted later; a comment with id 0 is not sent for deletion), a failed request is told with a
 * toast.
 */
public class BaseCommentListener implements CommentListener {

    private final WeakReference<BaseTribeDetailActivity> activityRef;

    public BaseCommentListener(BaseTribeDetailActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onCommentSent(long commentId) {
        BaseTribeDetailActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        Comment sent = activity.replyTarget;
        if (sent != null && sent.id == 0L) {
            sent.id = commentId;
        }
    }

    @Override
    public void onCommentSendFailed(Throwable error) {
        showFailure();
    }

    @Override
    public void onCommentDeleteFailed(Throwable error) {
        showFailure();
    }

    private void showFailure() {
        Activity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> Toast.makeText(activity, R.string.operate_failed, Toast.LENGTH_SHORT).show());
        }
    }
}
