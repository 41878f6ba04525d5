package unnamed;

import android.view.View;
import com.quaronia.main.feed.sideslip.nodetail.views.MiniCardBottomItemView_;

/**
 * Opens the mini card on a tap of any of its views.
 */
public final class BottomCountClickListener implements View.OnClickListener {

    private final MiniCardBottomItemView_ owner;

    public BottomCountClickListener(MiniCardBottomItemView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openCard();
    }
}
