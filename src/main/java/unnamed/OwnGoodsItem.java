package unnamed;

import com.quaronia.main.views.trendgoodsview.data.TrendGoodsDetailV2;

/**
 * A goods the user owns ("have" list). It counts as achieved when the goods is lit.
 */
public final class OwnGoodsItem implements AchievementItem {

    private final TrendGoodsDetailV2.Goods goods;

    public OwnGoodsItem(TrendGoodsDetailV2.Goods goods) {
        this.goods = goods;
    }

    @Override
    public boolean isAchieved() {
        return goods != null && goods.isLight;
    }

    @Override
    public String getName() {
        return goods == null ? null : goods.title;
    }

    @Override
    public TrendGoodsDetailV2.Cover getCover() {
        return goods == null ? null : goods.coverShow;
    }

    @Override
    public TrendGoodsDetailV2.Goods getGoods() {
        return goods;
    }
}
