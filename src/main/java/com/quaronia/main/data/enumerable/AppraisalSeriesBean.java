/*
 * Describes a paged result of appraisal series: the series entries, the tab entries, and the
 * fields inherited from BaseNextKeyListPojo, all read and written by the bean's JSON mappers.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class AppraisalSeriesBean extends BaseNextKeyListPojo {

    /**
     * Null when the key is absent or holds something other than an array. An empty array gives an
     * empty list.
     */
    @JsonField(name = "series_list")
    public List<SeriesItemBean> list;
    @JsonField(name = "tab_list")
    public List<SeriesTabListBean> tabList;

    @JsonObject
    public static class SeriesItemBean {
        @JsonField(name = "series_id")
        public String seriesId;
        @JsonField(name = "series_img")
        public String seriesImg;
        @JsonField(name = "series_name")
        public String seriesName;
    }

    @JsonObject
    public static class SeriesTabListBean {
        /**
         * Read and written through YesNoConverter rather than as a plain JSON boolean.
         */
        @JsonField(name = "select", typeConverter = YesNoConverter.class)
        public boolean select;
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "type")
        public String type;
    }
}
