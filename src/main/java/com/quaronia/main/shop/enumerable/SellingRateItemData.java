/*
 * Describes a price adjustment rule: a PriceChangeType, a floor min, a cap max and a ratio of the
 * current price, or else a detail list of per-item rules with the same shape. calculateAdjustment
 * turns a current price into an absolute amount paired with the direction in which to apply it.
 */
package com.quaronia.main.shop.enumerable;

import android.util.Pair;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class SellingRateItemData {

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "toast")
    public String toast;

    @JsonField(name = "category")
    public String category;

    /**
     * Read and written through PriceChangeTypeConverter, not as a plain string.
     */
    @JsonField(name = "type", typeConverter = PriceChangeTypeConverter.class)
    public PriceChangeType type;

    @JsonField(name = "min")
    public double min;

    @JsonField(name = "max")
    public double max;

    // 比例 用于处理实际成交价涨跌幅与当前成交价的相关性
    @JsonField(name = "ratio")
    public double ratio;

    @JsonField(name = "detail")
    public List<DetailItemData> detail;

    @JsonObject
    public static class DetailItemData {
        @JsonField(name = "type", typeConverter = PriceChangeTypeConverter.class)
        public PriceChangeType type;

        @JsonField(name = "min")
        public double min;

        @JsonField(name = "max")
        public double max;

        @JsonField(name = "ratio")
        public double ratio;
    }

    // curPrice 当前成交价格
    public Pair<Double, PriceChangeType> calculateAdjustment(double curPrice) {
        // A price of zero or below short-circuits to a zero amount with the top-level type, even
        // when detail is set.
        if (curPrice <= 0) {
            return new Pair<>(0.0, type);
        }
        // A non-empty detail list overrides the top-level min, max, ratio and type; each item is
        // signed and summed. Example: price 200 with items {INCREASE, min 5, max 5} and {DECREASE,
        // ratio 0.1, min 2, max 15} gives +5 and -min(max(20, 2), 15) = -15. The total is -10, so
        // the result is (10.0, DECREASE).
        if (detail != null && !detail.isEmpty()) {
            double total = 0;
            for (DetailItemData itemData : detail) {
                double adjust;
                // Equal non-negative bounds mean a fixed amount that ignores price and ratio.
                if (itemData.min >= 0 && itemData.max >= 0 && itemData.max - itemData.min == 0) {
                    adjust = itemData.min;
                    // Any type other than INCREASE, including null, subtracts.
                    if (itemData.type == PriceChangeType.INCREASE) {
                        total += adjust;
                    } else {
                        total -= adjust;
                    }
                } else {
                    // A negative min means no floor (0 is used) and a negative max means no cap
                    // (Integer.MAX_VALUE is used). The cap is applied last, so it wins when the
                    // floor is above it.
                    adjust = Math.max(curPrice * itemData.ratio, itemData.min >= 0 ? itemData.min : 0);
                    adjust = Math.min(adjust, itemData.max >= 0 ? itemData.max : Integer.MAX_VALUE);
                    if (itemData.type == PriceChangeType.INCREASE) {
                        total += adjust;
                    } else {
                        total -= adjust;
                    }
                }
            }
            // A total of exactly 0 reports DECREASE with amount 0.
            if (total > 0) {
                return new Pair<>(Math.abs(total), PriceChangeType.INCREASE);
            } else {
                return new Pair<>(Math.abs(total), PriceChangeType.DECREASE);
            }

        } else {
            if (min >= 0 && max >= 0 && max - min == 0) {
                return new Pair<>(min, type);
            }

            // Example: price 1000, ratio 0.02, min 10, max -1 gives max(20, 10) = 20 with no cap,
            // so the result is (20.0, type).
            double adjust = Math.max(curPrice * ratio, min >= 0 ? min : 0);
            adjust = Math.min(adjust, max >= 0 ? max : Integer.MAX_VALUE);
            return new Pair<>(adjust, type);
        }
    }
}
