package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.quaronia.main.tribe.activities.TribeFeedActivity;

/**
 * A touch on the tribe feed's input bar outside the comment box and its buttons: the keyboard and
 * the emoji panel close and the bar gives way to the icon button. The touch goes on to the view.
 */
public final class TouchDismissListener implements View.OnTouchListener {

    private final TribeFeedActivity activity;

    public TouchDismissListener(TribeFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (activity.inputPanelListener != null) {
                activity.inputPanelListener.hideKeyboard();
            }
            TribeFeedActivity.refreshFeedView(activity);
        }
        return false;
    }
}
