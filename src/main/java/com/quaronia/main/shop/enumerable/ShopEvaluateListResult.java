/*
 * Holds one page of evaluation shows with paging fields from BaseNextKeyListPojo, a total count
 * and two flags, and builds Show objects from the parsed pojos once parsing ends.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.Show;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class ShopEvaluateListResult extends BaseNextKeyListPojo {
    @JsonField(name = "show_more")
    public boolean showMore;


    @JsonField(name = "total_count")
    public int totalCount;

    @JsonField(name = "width_style", typeConverter = YesNoConverter.class)
    public boolean widthStyle;

    @JsonField(name = "shows")
    public List<Show.Pojo> showPojos;
    /**
     * Not a JSON field; it stays null until onJsonParseComplete builds it.
     */
    public List<Show> shows;

    @OnJsonParseComplete
    public void onJsonParseComplete() {
        // A null or empty showPojos leaves shows null, not an empty list; for example, two pojos
        // give a two-entry shows list in the same order.
        if (showPojos != null && showPojos.size() > 0) {
            shows = new ArrayList<>();
            for (Show.Pojo showPojo : showPojos) {
                shows.add(Show.valueOf(showPojo, true));
            }
        }
    }
}
