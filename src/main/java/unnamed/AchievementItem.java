package unnamed;

import com.quaronia.main.views.trendgoodsview.data.TrendGoodsDetailV2;

/**
 * One cell of an achievement grid: a goods with its name and cover, lit when achieved.
 */
public interface AchievementItem {

    boolean isAchieved();

    String getName();

    TrendGoodsDetailV2.Cover getCover();

    TrendGoodsDetailV2.Goods getGoods();
}
