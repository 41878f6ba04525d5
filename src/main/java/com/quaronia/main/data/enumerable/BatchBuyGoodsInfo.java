/*
 * Data holders for one goods entry in a batch-buy listing. @JsonField binds each public field to a
 * JSON key, and the mapper classes use those bindings.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.main.shop.enumerable.GoodInfo;

/**
 * Every field here is an object reference, so any key absent from the JSON stays null.
 */
@JsonObject
public class BatchBuyGoodsInfo {

    /**
     * 商品数量
     */
    @JsonField(name = "amount")
    public String amount;

    /**
     * 商品信息
     */
    @JsonField(name = "goods_info")
    public GoodInfo goodsInfo;

    /**
     * 图标
     */
    @JsonField(name = "icon")
    public Icon iconInfo;

    /**
     * 商品链接
     */
    @JsonField(name = "link")
    public String link;


    /**
     * 价格信息
     */
    @JsonField(name = "price_info")
    public BatchBuyPriceInfo priceInfo;

    /**
     * 下架信息
     */
    @JsonField(name = "shut_down")
    public ShutdownInfo shutDownInfo;

    /**
     * width and height are ints and default to 0 when the key is absent. The color and text values
     * are kept as raw strings.
     */
    @JsonObject
    public static class Icon {
        @JsonField(name = "bg_color")
        public String bgColor;

        @JsonField(name = "height")
        public int height;

        @JsonField(name = "icon")
        public String icon;

        @JsonField(name = "text")
        public String text;

        @JsonField(name = "text_color")
        public String textColor;

        @JsonField(name = "width")
        public int width;
    }

    /**
     * The mapper calls onJsonParseComplete only after it has read both keys.
     */
    @JsonObject
    public static class ShutdownInfo {
        /**
         * 下架描述
         */
        @JsonField(name = "desc")
        public String desc;

        /**
         * 下架剩余时间
         */
        @JsonField(name = "last_time")
        public long lastTime;

        // 剩余秒数转换为截止时间戳(毫秒)
        @OnJsonParseComplete
        public void onJsonParseComplete() {
            // Only positive values are converted, and 0 or a negative value stays as it is. For 30
            // seconds, lastTime becomes the current time plus 30000.
            if (lastTime > 0) {
                lastTime = System.currentTimeMillis() + lastTime * 1000L;
            }
        }
    }

}
