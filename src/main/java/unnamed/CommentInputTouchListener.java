package unnamed;

import android.view.MotionEvent;
import android.view.View;
import com.quaronia.main.views.CommentInputView_;

/**
 * Runs the comment input view's @Touch method on each touch of its edit text.
 */
public final class CommentInputTouchListener implements View.OnTouchListener {

    private final CommentInputView_ owner;

    public CommentInputTouchListener(CommentInputView_ owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return owner.onInputTouch();
    }
}
