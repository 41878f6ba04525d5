package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import java.util.List;

/**
 * Product/artSizeList: the sizes (specifications) of an art product, a page at a time.
 */
@JsonObject
public class ArtSizeData extends BaseRespData {

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "list")
    public List<ArtSizeItem> list;

    @JsonField(name = "nextkey")
    public String nextKey;

    @JsonField(name = "id")
    public String id;

    public ArtSizeData() {
    }

    /**
     * The detail page's specifications row reads the sizes under this name.
     */
    public List<ArtSizeItem> getItems() {
        return list;
    }

    /**
     * One size: its id, value and label, its image and the count shown on it.
     */
    @JsonObject
    public static class ArtSizeItem {
        @JsonField(name = "size_id")
        public String sizeId;

        @JsonField(name = "value")
        public String value;

        @JsonField(name = "label")
        public String label;

        @JsonField(name = "img_url")
        public String imageUrl;

        @JsonField(name = "num")
        public String num;

        public String getImgUrl() {
            return imageUrl;
        }
    }
}
