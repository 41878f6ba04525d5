/*
 * Models a JSON list of named groups, each holding items with an id, text and desc.
 * ListBean.toFeedItems wraps a group's items as IndexedItem entries. checked and selected hold
 * flags that the JSON mappers never read or write.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.discovery.data.IndexedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 发货时间类型
 */
@JsonObject
public class ExpressSendDateBean {

    @JsonField(name = "list")
    public List<ListBean> list;

    @JsonObject
    public static class ListBean {

        @JsonField(name = "name")
        public String name;
        @JsonField(name = "item_list")
        public List<ItemListBean> itemList;
        public boolean checked;

        /**
         * Always returns a new list, which is empty when itemList is null or empty. Each item is
         * wrapped with the fixed value 102, in list order.
         */
        public List<IndexedItem> toFeedItems() {
            List<IndexedItem> resultList = new ArrayList<>();
            if (itemList != null && !itemList.isEmpty()) {
                for (ItemListBean item : itemList) {
                    resultList.add(new IndexedItem(102, item));
                }
            }
            return resultList;
        }

        @JsonObject
        public static class ItemListBean {

            @JsonField(name = "id")
            public int id = 0;
            @JsonField(name = "text")
            public String text;
            @JsonField(name = "desc")
            public String desc;
            public boolean selected;

            public String getFormattedDesc(){
                // desc passes through NullSafeText.nullToEmpty, and the JSON mapper writes this
                // result rather than the raw field.
                return NullSafeText.nullToEmpty(desc);
            }
        }
    }

}
