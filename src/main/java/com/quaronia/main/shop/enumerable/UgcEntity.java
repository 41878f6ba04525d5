/*
 * Holds a goods item, a show count, a title and a list of show records parsed from JSON, plus the
 * inherited paging fields. After parsing, the records are also turned into Show objects.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.SearchAllHeaderData;
import com.quaronia.main.data.enumerable.Show;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class UgcEntity extends BaseNextKeyListPojo {

    @JsonField(name = "goods_info")
    public SearchAllHeaderData.SkuItem goodsInfo;

    @JsonField(name = "show_num")
    public String showNum;

    @JsonField(name = "list")
    public List<Show.Pojo> list;

    @JsonField(name = "title")
    public String title;

    /**
     * This field has no JsonField annotation, so the mapper never reads or writes it. It is filled
     * only by onJsonParseComplete.
     */
    public List<Show> shows;

    @OnJsonParseComplete
    public void onJsonParseComplete() {
        // When list is null or empty, shows is left untouched, so it stays null on a freshly
        // parsed instance rather than becoming an empty list.
        if (this.list != null && this.list.size() > 0) {
            shows = new ArrayList<>();
            for (Show.Pojo pojo : list) {
                // Each entry is converted in order, so shows has the same size and order as list.
                shows.add(Show.valueOf(pojo));
            }
        }
    }
}
