package unnamed;

import com.quaronia.main.views.trendgoodsview.TrendGoodsUserActionView;

/**
 * The receiver a trend goods action row hands its GoodsDetailListener host with a
 * share (dislike) request; the row has already shown the new state.
 */
public final class ShareCallback implements ShowActionCallback {

    private final TrendGoodsUserActionView view;

    public ShareCallback(TrendGoodsUserActionView view) {
        this.view = view;
    }
}
