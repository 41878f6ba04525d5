package unnamed;

import android.view.View;

import com.quaronia.main.views.CommentInputView;

/**
 * The close button of a comment input's emoji panel: the panel closes and the keyboard comes back.
 */
public final class ClosePanelClickListener implements View.OnClickListener {

    private final CommentInputView view;

    public ClosePanelClickListener(CommentInputView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.isPanelShowing()) {
            view.toggleInput();
        }
    }
}
