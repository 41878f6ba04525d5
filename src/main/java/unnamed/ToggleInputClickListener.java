package unnamed;

import android.view.View;
import com.quaronia.main.views.CommentInputView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class ToggleInputClickListener implements View.OnClickListener {

    private final CommentInputView_ owner;

    public ToggleInputClickListener(CommentInputView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.toggleInput();
    }
}
