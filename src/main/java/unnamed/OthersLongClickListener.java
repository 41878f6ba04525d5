/*
 * Copies the long-pressed comment's content to the clipboard through AppUtils.
 */
package unnamed;

import android.view.View;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.views.feedview.CommentSideSlipItemSocietyOthersView_;

/**
 * A long press on another user's comment row copies the comment text.
 */
public final class OthersLongClickListener implements View.OnLongClickListener {

    private final CommentSideSlipItemSocietyOthersView_ owner;

    public OthersLongClickListener(CommentSideSlipItemSocietyOthersView_ owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        if (owner.comment == null) {
            // Returning false leaves the press unconsumed when no comment is bound; the true below
            // consumes it once the text is copied.
            return false;
        }
        AppUtils.copyToClipboard(v.getContext(), owner.comment.content);
        return true;
    }
}
