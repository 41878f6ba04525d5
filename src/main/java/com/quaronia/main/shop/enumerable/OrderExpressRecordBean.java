/*
 * Holds a page of express records read from JSON. The outer bean adds a "list" of entries to
 * whatever BaseNextKeyListPojo carries, each ListBean describes one record, and each record may
 * carry a ButtonInfoBean. The JsonField names tie each Java field to its JSON key. The matching
 * mappers write the public fields directly when parsing and read through the getters when
 * serializing. Every string getter passes its value through NullSafeText.nullToEmpty, while
 * getButtonInfo returns the field as stored.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class OrderExpressRecordBean extends BaseNextKeyListPojo {
    /**
     * Null when the value is not an array. Entries can themselves be null when an array item is
     * not an object.
     */
    @JsonField(name = "list")
    public List<ListBean> list;

    @JsonObject
    public static class ListBean {
        /**
         * The Java name differs from the JSON key "id", as fromPlace and toPlace do from "from"
         * and "to".
         */
        @JsonField(name = "id")
        public String expressId; //物流id
        @JsonField(name = "add_time")
        public String addTime; //更新时间
        @JsonField(name = "status")
        public String status; //物流状态
        @JsonField(name = "status_desc")
        public String statusDesc; //物流状态描述
        @JsonField(name = "tips")
        public String tips; //提示文字
        @JsonField(name = "h5_url")
        public String h5Url; //物流详情h5地址
        @JsonField(name = "from")
        public String fromPlace; //物流发货地
        @JsonField(name = "to")
        public String toPlace; //物流收货地
        @JsonField(name = "from_tips")
        public String fromTips;
        @JsonField(name = "to_tips")
        public String toTips;
        @JsonField(name = "bottom_tips")
        public String bottomTips; //底部提示语
        /**
         * Null when the key is missing or its value is not an object.
         */
        @JsonField(name = "button_info")
        public ButtonInfoBean buttonInfo; // 按钮信息
        @JsonField(name = "number")
        public String number;

        /**
         * serialize writes a key only when its getter returns non-null, so what nullToEmpty gives
         * for a null field decides whether the key appears in the output.
         */
        public String getAddTime() {
            return NullSafeText.nullToEmpty(addTime);
        }

        public String getBottomTips() {
            return NullSafeText.nullToEmpty(bottomTips);
        }

        /**
         * Unlike the string getters, this returns the stored object with no conversion, so callers
         * get null when no button was sent.
         */
        public ButtonInfoBean getButtonInfo() {
            return buttonInfo;
        }

        public String getFromPlace() {
            return NullSafeText.nullToEmpty(fromPlace);
        }

        public String getFromTips() {
            return NullSafeText.nullToEmpty(fromTips);
        }

        public String getH5Url() {
            return NullSafeText.nullToEmpty(h5Url);
        }

        public String getExpressId() {
            return NullSafeText.nullToEmpty(expressId);
        }

        public String getNumber() {
            return NullSafeText.nullToEmpty(number);
        }

        public String getStatus() {
            return NullSafeText.nullToEmpty(status);
        }

        public String getStatusDesc() {
            return NullSafeText.nullToEmpty(statusDesc);
        }

        public String getTips() {
            return NullSafeText.nullToEmpty(tips);
        }

        public String getToPlace() {
            return NullSafeText.nullToEmpty(toPlace);
        }

        public String getToTips() {
            return NullSafeText.nullToEmpty(toTips);
        }

        @JsonObject
        public static class ButtonInfoBean {
            @JsonField(name = "text")
            public String text; //按钮文字
            @JsonField(name = "bg_color")
            public String bgColor; //按钮背景色
            @JsonField(name = "text_color")
            public String textColor; //按钮文字颜色
            @JsonField(name = "jump_url")
            public String jumpUrl; //按钮跳转地址

            public String getBgColor() {
                return NullSafeText.nullToEmpty(bgColor);
            }

            public String getJumpUrl() {
                return NullSafeText.nullToEmpty(jumpUrl);
            }

            public String getText() {
                return NullSafeText.nullToEmpty(text);
            }

            public String getTextColor() {
                return NullSafeText.nullToEmpty(textColor);
            }
        }
    }
}
