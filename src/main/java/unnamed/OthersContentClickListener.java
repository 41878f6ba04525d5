package unnamed;

import android.view.View;
import com.quaronia.main.views.feedview.CommentSideSlipItemSocietyOthersView_;

/**
 * A tap on another user's comment row hands the show to the row's item listener as a comment
 * request.
 */
public final class OthersContentClickListener implements View.OnClickListener {

    private final CommentSideSlipItemSocietyOthersView_ owner;

    public OthersContentClickListener(CommentSideSlipItemSocietyOthersView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null && owner.data != null) {
            owner.listener.onCommentClick(owner.data.show);
        }
    }
}
