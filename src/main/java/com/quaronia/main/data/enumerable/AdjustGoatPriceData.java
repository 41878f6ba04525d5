/*
 * Holds one response from the server, filled and written by its generated mapper. getRmb turns a
 * price into a converted amount using exchange_rate and currency.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.SellingRateItemData;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.enumerable.StorageOfferConfig;

import java.util.List;

@JsonObject
public class AdjustGoatPriceData extends BaseRespData {

    @JsonField(name = "deposit")
    public SkuSellInfo.Deposit deposit;

    @JsonField(name = "exchange_rate")
    public double exchangeRate;

    @JsonField(name = "list")
    public List<SellingRateItemData> feeInfo;

    @JsonField(name = "need_deposit", typeConverter = YesNoConverter.class)
    public boolean needDeposit;

    @JsonField(name = "price_infos")
    public List<SkuPriceAdjustInfo.PriceItem> priceInfoList;

    @JsonField(name = "risk_tip")
    public StorageOfferConfig.RiskTip riskTip;

    @JsonField(name = "currency")
    public String currency;

    /**
     * Multiplies by exchangeRate unless the rate is exactly 1 or currency equals "¥". Example:
     * price 200, rate 0.5 and currency "$" give 100.0. A null currency also multiplies. An unset
     * rate of 0.0 returns 0.0.
     */
    public double getRmb(double price) {
        if (exchangeRate != 1) {
            if (!"¥".equals(currency)) {
                return price * exchangeRate;
            }
        }
        return price;
    }
}
