/*
 * Models the show response, with a numeric code and a data block holding show records and a paging
 * key, plus a helper that turns those records into Show objects.
 */
package com.quaronia.main.views.trendgoodsview.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.Show;

import java.util.ArrayList;
import java.util.List;

/**
 * 网红同款秀数据model
 */
@JsonObject
public class TrendGoodsShow {
    @JsonField(name = "code")
    public int statusCode;

    @JsonField(name = "data")
    public DataEntity data;

    /**
     * Never returns null. The list comes back empty when the argument, its data or its shows is
     * null or empty, and otherwise holds Show.valueOf of each record in order.
     */
    public static List<Show> toShowList(TrendGoodsShow trendGoodsShow) {

        List<Show> showList = new ArrayList<>();
        if (trendGoodsShow != null
                && trendGoodsShow.data != null
                && trendGoodsShow.data.shows != null
                && trendGoodsShow.data.shows.size() > 0) {

            for (Show.Pojo pojo : trendGoodsShow.data.shows) {
                showList.add(Show.valueOf(pojo));
            }
        }
        return showList;
    }

    @JsonObject
    public static class DataEntity {
        @JsonField(name = "shows")
        List<Show.Pojo> shows;

        @JsonField(name = "nextKey")
        public String nextKey;
    }
}
