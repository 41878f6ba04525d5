/*
 * Holds the related posts for a shop, each wrapping a show, along with a post count and inherited
 * paging fields.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.Show;

import java.util.List;

@JsonObject
public class ShopRelateShowListResult extends BaseNextKeyListPojo {

    @JsonField(name = "post_list")
    public List<ItemEntity> postList;

    @JsonField(name = "post_count")
    public int postCount;

    @JsonObject
    public static class ItemEntity{

        @JsonField(name = "show")
        public Show.Pojo showPojo;
        /**
         * Not read from JSON; only resolveShow sets it.
         */
        public Show show;

        @OnJsonParseComplete
        public void resolveShow() {
            this.show = showPojo == null ? null : Show.valueOf(showPojo);
        }
    }

}
