package unnamed;

import android.view.View;
import com.quaronia.main.feed.sideslip.nodetail.views.MiniCardTopItemView_;

/**
 * Opens the mini card on a tap of any of its views.
 */
public final class TopPrimaryImageClickListener implements View.OnClickListener {

    private final MiniCardTopItemView_ owner;

    public TopPrimaryImageClickListener(MiniCardTopItemView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openCard();
    }
}
