package unnamed;

import com.quaronia.main.discovery.data.DiscoverTrendGoods;
import com.quaronia.main.views.TrendGoodsDiscoverZanView;
import com.quaronia.main.views.TrendGoodsZanView;

/**
 * Like / unlike change on a trend goods zan button: the row takes the new counts and status, moves
 * the current user in its avatar list and redraws avatars and count.
 */
public final class ZanStatusHandler implements TrendGoodsDiscoverZanView.ZanStatusChangeListener {

    private final TrendGoodsZanView view;

    public ZanStatusHandler(TrendGoodsZanView view) {
        this.view = view;
    }

    @Override
    public void onZanStatusChanged(int newLikeCount, int newUnlikeCount,
                                   DiscoverTrendGoods.LikeStatus lastZanState,
                                   DiscoverTrendGoods.LikeStatus currentZanStatus) {
        TrendGoodsZanView.ZanData data = TrendGoodsZanView.getData(view);
        if (data == null) {
            return;
        }
        data.likeCount = newLikeCount;
        data.unlikeCount = newUnlikeCount;
        data.zanStatus = currentZanStatus;
        TrendGoodsZanView.updateZanUsers(view, lastZanState, currentZanStatus);
        TrendGoodsZanView.showAvatarUsers(view, data.users);
        TrendGoodsZanView.updateCount(view);
    }
}
