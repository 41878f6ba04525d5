package unnamed;

import android.view.View;
import com.quaronia.main.feed.sideslip.views.ShowExpandSideSlipViewNew_;

/**
 * Avatar of the side-slip show card: runs the card's avatar click.
 */
public final class SideSlipAvatarClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public SideSlipAvatarClickListener(ShowExpandSideSlipViewNew_ owner) {
        this.action = v -> owner.onAvatarClick();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
