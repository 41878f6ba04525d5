package unnamed;

import android.view.View;
import com.quaronia.main.discovery.views.DiscoverTrendGoodsView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class GoodsCommentClickListener implements View.OnClickListener {

    private final DiscoverTrendGoodsView_ owner;

    public GoodsCommentClickListener(DiscoverTrendGoodsView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onCommentClick();
    }
}
