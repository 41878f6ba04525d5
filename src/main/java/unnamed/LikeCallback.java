package unnamed;

import com.quaronia.main.views.trendgoodsview.TrendGoodsUserActionView;

/**
 * The receiver a trend goods action row hands its GoodsDetailListener host with a
 * like request; the row has already shown the new state.
 */
public final class LikeCallback implements ShowActionCallback {

    private final TrendGoodsUserActionView view;

    public LikeCallback(TrendGoodsUserActionView view) {
        this.view = view;
    }
}
