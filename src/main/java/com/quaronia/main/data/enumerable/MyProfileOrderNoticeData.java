/*
 * Models order notices split into purchase and sale groups, each a list of items with a countdown,
 * description, icon, link and title.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import java.util.List;

/**
 * @Description: 我的商品履约信息
 */
@JsonObject
public class MyProfileOrderNoticeData {
    @JsonField(name = "purchase")
    public NoticeData purchaseOrderData;

    @JsonField(name = "sale")
    public NoticeData saleOrderData;

    @JsonObject
    public static class NoticeData {
        @JsonField(name = "list")
        public List<NoticeItemData> list;
    }

    @JsonObject
    public static class NoticeItemData {
        @JsonField(name = "count_down")
        public long countDown;

        @JsonField(name = "desc")
        public String desc;

        @JsonField(name = "icon")
        public String icon;

        @JsonField(name = "link")
        public String link;

        @JsonField(name = "title")
        public String title;

        /**
         * The mapper calls this after parsing. A positive count_down is treated as seconds and
         * becomes an absolute epoch time in milliseconds. For example, 90 read at
         * currentTimeMillis 1,000,000 becomes 1,090,000, while 0 or a negative value stays as it
         * is.
         */
        @OnJsonParseComplete
        public void onJsonParseComplete() {
            if (countDown > 0) {
                countDown = System.currentTimeMillis() + countDown * 1000;
            }
        }
    }
}
