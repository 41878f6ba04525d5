package unnamed;

import com.quaronia.main.views.trendgoodsview.TrendGoodsShowView;

/**
 * The receiver a trend goods show cell hands its GoodsDetailListener host with a show like; the cell
 * has already shown the new state.
 */
public final class LikeResultCallback implements ShowActionCallback {

    private final TrendGoodsShowView view;

    public LikeResultCallback(TrendGoodsShowView view) {
        this.view = view;
    }
}
