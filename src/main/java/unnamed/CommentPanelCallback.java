package unnamed;

import com.quaronia.main.views.CommentInputView;

/**
 * Takes the text picked in a comment input's emoji panel into its input field, at the cursor.
 */
public final class CommentPanelCallback {

    private final CommentInputView view;

    public CommentPanelCallback(CommentInputView view) {
        this.view = view;
    }

    public void onTextPicked(String text) {
        if (view.inputEdit != null && text != null) {
            int at = Math.max(view.inputEdit.getSelectionStart(), 0);
            view.inputEdit.getText().insert(at, text);
        }
    }
}
