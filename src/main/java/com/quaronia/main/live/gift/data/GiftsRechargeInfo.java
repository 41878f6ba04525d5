/*
 * Holds a JSON reply with lists of recharge goods and gifts, a URL string and two flags.
 * YesNoConverter maps the flags to booleans, and both stay false when their keys are missing.
 */
package com.quaronia.main.live.gift.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.List;

@JsonObject
public class GiftsRechargeInfo {

    @JsonField(name = "pop_recharge", typeConverter = YesNoConverter.class)
    public boolean popRecharge;
    @JsonField(name = "go_recharge_h5", typeConverter = YesNoConverter.class)
    public boolean goRechargeH5;
    @JsonField(name = "recharge_h5")
    public String rechargeH5Url;
    /**
     * Null when "recharge_goods_list" is absent or not an array, so callers must check before
     * iterating.
     */
    @JsonField(name = "recharge_goods_list")
    public List<VirCoinInfo> rechargeGoodsList;
    @JsonField(name = "gift_list")
    public List<LiveGiftInfo> giftList;
}
