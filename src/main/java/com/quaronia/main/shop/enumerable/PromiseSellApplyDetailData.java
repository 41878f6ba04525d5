/*
 * Defines the data read from one JSON response: top-level strings, a list of per-size entries, and
 * nested objects holding rule, deposit, dialog and average-price details. Fields marked with
 * JsonField are filled and written by the mappers in this package under the keys they name.
 * expectedIncome and index have no annotation, so those mappers never touch them. Only AverageInfo
 * carries logic, turning its price text into an int.
 */
package com.quaronia.main.shop.enumerable;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.List;

/**
 * JsonObject marks the class for LoganSquare, which hands out its mapper through
 * LoganSquare.mapperFor.
 */
@JsonObject
public class PromiseSellApplyDetailData {
    /**
     * The income worked out on the apply screen from the price entered; set there, not read from JSON.
     */
    public int expectedIncome;


    @JsonField(name = "title")
    public String title;

    @JsonField(name = "button_tip")
    public String buttonTip;

    @JsonField(name = "apply_id")
    public String applyId;

    @JsonField(name = "batch_id")
    public String batchId;

    @JsonField(name = "promise")
    public PromiseRuleBean promise;

    @JsonField(name = "deposit")
    public DepositInfoBean deposit;

    @JsonField(name = "goods_info")
    public GoodInfo goodsInfo;

    /**
     * The JSON key is "list". A non-array value leaves this null, and the list can hold null
     * entries where array items were not objects.
     */
    @JsonField(name = "list")
    public List<ApplySizeInfo> applySizes;

    @JsonField(name = "toast")
    public DialogInfo toast;

    @JsonField(name = "average_info")
    public AverageInfo averageInfo;

    @JsonObject
    public static class PromiseRuleBean {

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "link")
        public String link;
    }

    @JsonObject
    public static class DepositInfoBean {

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "content")
        public String content;

        /**
         * A primitive double, so an absent key and a JSON 0 both read as 0.0.
         */
        @JsonField(name = "deposit_per")
        public double depositPer;

        @JsonField(name = "desc")
        public String desc;

        /**
         * The converter alone decides how is_show is read and written. The primitive cannot record
         * absence and defaults to false.
         */
        @JsonField(name = "is_show", typeConverter = YesNoConverter.class)
        public boolean isShow;
    }

    @JsonObject
    public static class AverageInfo {
        // 均价相关信息
        @JsonField(name = "title")
        public String title;

        @JsonField(name = "price")
        public String price;

        @JsonField(name = "placeholder")
        public String placeholder;

        @JsonField(name = "tips")
        public List<String> tips;

        // 将价格解析为整数，为空、为"0"或无法解析时返回0
        public int getPrice() {
            // Worked values: null, "" and "0" return 0 here, "12" returns 12, and "12.5" or
            // "1,200" throw, get printed, and also end at 0.
            if (TextUtils.isEmpty(price) || "0".equals(price)) {
                return 0;
            } else {
                try {
                    // parseInt accepts a leading sign, so "-5" gives -5. Text above
                    // Integer.MAX_VALUE throws and falls through to 0.
                    return Integer.parseInt(price);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return 0;
        }
    }

    @JsonObject
    public static class ApplySizeInfo {
        @JsonField(name = "size_id")
        public int sizeId;

        @JsonField(name = "size")
        public String size;

        @JsonField(name = "amount")
        public int amount;

        @JsonField(name = "max_amount")
        public int maxAmount;

        @JsonField(name = "default_amount_desc")
        public String defaultAmountDesc;
    }

    // 确认弹窗信息
    @JsonObject
    public static class DialogInfo {
        @JsonField(name = "title")
        public String title;

        @JsonField(name = "content")
        public String content;

        @JsonField(name = "cancel")
        public String cancel;

        @JsonField(name = "confirm")
        public String confirm;
    }

    /**
     * index starts at 0 and maps to no JSON key.
     */
    public int index = 0;
}
