/*
 * Holds a code and a nested data block of goods, filled from JSON through LoganSquare annotations.
 * The AchievementData getters read through data and fall back to defaults when data is absent.
 */
package com.quaronia.main.views.achievement.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.views.trendgoodsview.data.TrendGoodsDetailV2;

import java.util.ArrayList;
import java.util.List;

import unnamed.AchievementData;
import unnamed.OwnGoodsItem;

@JsonObject
public class OwnGoodsAchievementData implements AchievementData<OwnGoodsItem> {
    @JsonField(name = "code")
    public int code;

    @JsonField(name = "data")
    public DataEntity data;

    /**
     * Returns null, not an empty list, when data or goods is missing or empty, so callers must
     * check for null. With three raw entries, the result holds three OwnGoodsItem objects in the
     * same order, each built from TrendGoodsDetailV2.Goods.fromPojo.
     */
    @Override
    public final List<OwnGoodsItem> getItems() {
        if (this.data == null) {
            return null;
        }
        DataEntity dataEntity = this.data;
        if (dataEntity == null
                || dataEntity.goods == null
                || dataEntity.goods.size() <= 0) {
            return null;
        }
        List<OwnGoodsItem> goodsItems = new ArrayList<>();
        for (int i = 0; i < dataEntity.goods.size(); i++) {
            TrendGoodsDetailV2.Goods goods = TrendGoodsDetailV2.Goods.fromPojo(dataEntity.goods.get(i));
            goodsItems.add(new OwnGoodsItem(goods));
        }
        return goodsItems;
    }

    @Override
    public final int getGoodsNum() {
        return data == null ? 0 : data.goodsNum;
    }

    /**
     * Gives "" only when data is missing. If data exists but had no nextkey value, null is
     * returned.
     */
    @Override
    public final String getNextKey() {
        return data == null ? "" : data.nextKey;
    }

    @Override
    public final int getCode() {
        return code;
    }

    @JsonObject
    public static class DataEntity {
        @JsonField(name = "goods")
        public List<TrendGoodsDetailV2.Goods.Pojo> goods;

        /**
         * Taken from goods_num, not from goods.size(), so it can differ from the number of items
         * that getItems returns.
         */
        @JsonField(name = "goods_num")
        public int goodsNum;

        @JsonField(name = "nextkey")
        public String nextKey;
    }
}
