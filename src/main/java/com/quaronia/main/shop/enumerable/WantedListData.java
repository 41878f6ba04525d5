package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import java.util.List;

/**
 * The want page of an art product (Product/newWantDetailV1): its cover, a description, the want id and
 * the sizes to choose from.
 */
@JsonObject
public class WantedListData extends BaseRespData {

    @JsonField(name = "wanted_id")
    public String wantedId;

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "desc")
    public String desc;

    @JsonField(name = "cover_url")
    public String coverUrl;

    @JsonField(name = "default_cover")
    public String defaultCover;

    @JsonField(name = "size_list")
    public List<WantedItem> sizeList;

    public WantedListData() {
    }

    /**
     * One size of the product with its lowest price and image; selected marks the sizes the
     * user picks on the page.
     */
    @JsonObject
    public static class WantedItem {
        @JsonField(name = "size_id")
        public String sizeId;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "size")
        public String size;

        @JsonField(name = "price")
        public String price;

        @JsonField(name = "size_img_url")
        public String sizeImgUrl;

        @JsonField(name = "size_img_url_320")
        public String sizeImgUrl320;

        @JsonField(name = "selected")
        public boolean selected;
    }
}
