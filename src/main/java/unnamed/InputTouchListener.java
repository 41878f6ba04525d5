package unnamed;

import android.view.MotionEvent;
import android.view.View;
import com.quaronia.main.views.CommentInputView_;

/**
 * Runs the owner's @Touch method on each touch of the view it is set on.
 */
public final class InputTouchListener implements View.OnTouchListener {

    private final CommentInputView_ owner;

    public InputTouchListener(CommentInputView_ owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return owner.onInputTouch();
    }
}
