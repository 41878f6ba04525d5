package unnamed;

import android.view.View;
import com.quaronia.main.tagdetail.view.TagAvatarWithRecommendView_;
import com.quaronia.main.views.TrendGoodsDiscoverZanView;
import com.quaronia.main.views.trendgoodsview.TrendGoodsShowView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class LikeClickListener implements View.OnClickListener {

    private final TagAvatarWithRecommendView_ owner;

    private final TrendGoodsDiscoverZanView zanView;

    public LikeClickListener(TagAvatarWithRecommendView_ owner) {
        this.owner = owner;
        this.zanView = null;
    }

    /** Like button of a trend goods zan button pair: sets the like and sends it. */
    public LikeClickListener(TrendGoodsDiscoverZanView zanView) {
        this.owner = null;
        this.zanView = zanView;
    }

    @Override
    public void onClick(View v) {
        if (cell != null) {
            cell.submitLike();
            return;
        }
        if (zanView != null) {
            TrendGoodsDiscoverZanView.changeZanStatus(zanView, true);
            return;
        }
        owner.onLikeClick();
    }

    private TrendGoodsShowView_ cell;

    /** Like button of a trend goods show cell: likes or unlikes the show through the host screen. */
    public LikeClickListener(TrendGoodsShowView_ cell) {
        this.owner = null;
        this.zanView = null;
        this.cell = cell;
    }
}
