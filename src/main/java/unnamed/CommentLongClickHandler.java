package unnamed;

import android.view.View;

import com.quaronia.main.tribe.views.TribeFeedCommentView;
import com.quaronia.main.tribe.views.TribeFeedItemView;

/**
 * A comment under a tribe feed row: a long press hands the comment to the screen's ItemListener
 * (its comment actions); consumed only when one is there.
 */
public final class CommentLongClickHandler implements View.OnLongClickListener {

    private final TribeFeedItemView view;

    public CommentLongClickHandler(TribeFeedItemView view) {
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        Object host = TribeFeedItemView.getContextRef(view).get();
        if (!(host instanceof ItemListener) || !(v instanceof TribeFeedCommentView)
                || ((TribeFeedCommentView) v).comment == null) {
            return false;
        }
        ((ItemListener) host).onCommentLongClick(((TribeFeedCommentView) v).comment);
        return true;
    }
}
