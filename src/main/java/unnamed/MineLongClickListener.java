package unnamed;

import android.view.View;
import com.quaronia.main.views.feedview.CommentSideSlipItemSocietyMineView_;

/**
 * A long press on one's own comment row opens the comment on its show's page.
 */
public final class MineLongClickListener implements View.OnLongClickListener {

    private final CommentSideSlipItemSocietyMineView_ owner;

    public MineLongClickListener(CommentSideSlipItemSocietyMineView_ owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.openCommentDetail();
        return true;
    }
}
