/*
 * Holds one recharge pack as LoganSquare fills it from JSON, with each field taking the key named
 * in its annotation.
 */
package com.quaronia.main.live.gift.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

/**
 * One coin pack of the recharge list (recharge_goods_list): its price, the coins it gives and the
 * intro dialog shown before the first purchase.
 */
@JsonObject
public class VirCoinInfo {

    /**
     * id and goods_id stay 0 when their keys are missing.
     */
    @JsonField(name = "id")
    public long id;
    @JsonField(name = "goods_id")
    public long goodsId;
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "description")
    public String description;
    /**
     * price, vir_coin and amount are kept as the server's text, with no number parsing.
     */
    @JsonField(name = "price")
    public String price;
    @JsonField(name = "vir_coin")
    public String virCoin;
    @JsonField(name = "amount")
    public String amount;
    @JsonField(name = "my_coin_bg_mark")
    public String myCoinBgMark;
    @JsonField(name = "live_bg_mark")
    public String liveBgMark;
    @JsonField(name = "guide_key")
    public String guideKey;
    /**
     * Read through YesNoConverter rather than as a JSON boolean; it stays false when the key is
     * missing.
     */
    @JsonField(name = "need_guide", typeConverter = YesNoConverter.class)
    public boolean needGuide;
    @JsonField(name = "dialog_title")
    public String dialogTitle;
    @JsonField(name = "dialog_content")
    public String dialogContent;
    @JsonField(name = "dialog_pic_url")
    public String dialogPicUrl;
}
