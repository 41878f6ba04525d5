package unnamed;

import android.view.View;

import com.quaronia.main.views.CommentItemView;

/**
 * Long press on a feed item's comment row: copies the comment's text.
 */
public final class CommentLongClickListener implements View.OnLongClickListener {

    private final CommentItemView item;

    public CommentLongClickListener(CommentItemView item) {
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        if (item.comment == null || item.comment.content == null) {
            return false;
        }
        KeyboardUtils.copyText(v.getContext(), item.comment.content);
        return true;
    }
}
