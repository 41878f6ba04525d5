package unnamed;

import android.view.MotionEvent;
import android.view.View;
import com.quaronia.main.views.live.player.views.LiveCommentInputView_;

/**
 * Runs the owner's @Touch method on each touch of the view it is set on.
 */
public final class InputTouchListener implements View.OnTouchListener {

    private final LiveCommentInputView_ liveOwner;

    /** Live comment bar: a touch on the edit text gives it the focus; the touch is not consumed. */
    public InputTouchListener(LiveCommentInputView_ liveOwner) {
        this.liveOwner = liveOwner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return liveOwner.requestInputFocus();
    }
}
