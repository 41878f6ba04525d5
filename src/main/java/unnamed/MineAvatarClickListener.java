package unnamed;

import android.view.View;
import com.quaronia.main.views.feedview.CommentSideSlipItemSocietyMineView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class MineAvatarClickListener implements View.OnClickListener {

    private final CommentSideSlipItemSocietyMineView_ owner;

    public MineAvatarClickListener(CommentSideSlipItemSocietyMineView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onAvatarClicked();
    }
}
