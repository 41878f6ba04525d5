package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * A product's want / have entry as Product/newWantDetailV1 and Product/newHaveDetail return it: the
 * product's image, name and tip, the sizes to pick from, and for a have entry the saved size and price.
 */
@JsonObject
public class WantOwnDetailData {

    @JsonField(name = "want_id")
    public String wantId;

    @JsonField(name = "image_url")
    public String imageUrl;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "tip")
    public String tip;

    @JsonField(name = "size_hint")
    public String sizeHint;

    @JsonField(name = "price_hint")
    public String priceHint;

    @JsonField(name = "price")
    public String price;

    @JsonField(name = "size")
    public String size;

    @JsonField(name = "size_id")
    public String sizeId;

    @JsonField(name = "size_fixed")
    public String sizeFixed;

    @JsonField(name = "size_list")
    public List<DetailSize.Pojo> sizePojos;

    /**
     * The sizes built from size_list; sizes and sizeList are the same list.
     */
    public List<DetailSize> sizes = new ArrayList<>();
    public List<DetailSize> sizeList = sizes;

    public WantOwnDetailData() {
    }

    /**
     * Called by the mapper once parsing is done: builds the sizes from their pojos.
     */
    public void onParseComplete() {
        sizes.clear();
        if (sizePojos != null) {
            for (DetailSize.Pojo pojo : sizePojos) {
                DetailSize size = DetailSize.fromPojo(pojo);
                if (size != null) {
                    sizes.add(size);
                }
            }
        }
    }
}
