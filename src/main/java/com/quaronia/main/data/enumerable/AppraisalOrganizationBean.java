/*
 * Declares the appraisal organization data model as classes with public fields, annotated for
 * LoganSquare. A top-level bean extending BaseNextKeyListPojo holds one nested ButtonInfo object
 * and two lists of nested channel and category objects. Each channel entry in turn holds a list of
 * access entries. Each @JsonField name is the JSON key that the matching mapper reads and writes.
 * Every scalar field is a String, so a numeric JSON value is held as its text.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

/**
 * Fields inherited from BaseNextKeyListPojo are handled by that class's mapper, which the
 * organization mapper calls for keys not listed here.
 */
@JsonObject
public class AppraisalOrganizationBean extends BaseNextKeyListPojo {

    @JsonField(name = "average_time")
    public String averageTime;
    @JsonField(name = "average_time_desc")
    public String averageTimeDesc;
    @JsonField(name = "button_info")
    public ButtonInfo buttonInfo;
    @JsonField(name = "channel_identify_count")
    public String channelIdentifyCount;
    @JsonField(name = "channel_identify_count_desc")
    public String channelIdentifyCountDesc;
    /**
     * Null when the key is absent or its value is not an array. It can hold null entries when the
     * JSON array contains null.
     */
    @JsonField(name = "channel_list")
    public List<ChannelListBean> channelList;
    @JsonField(name = "process_img")
    public String processImg;
    @JsonField(name = "slogan_img")
    public String sloganImg;
    @JsonField(name = "support_category_list")
    public List<SupportCategoryListBean> supportCategoryList;

    @JsonObject
    public static class SupportCategoryListBean {
        @JsonField(name = "category_bg")
        public String categoryBg;
        @JsonField(name = "category_icon")
        public String categoryIcon;
        @JsonField(name = "category_key")
        public String categoryKey;
        @JsonField(name = "category_name")
        public String categoryName;
        @JsonField(name = "jump_url")
        public String jumpUrl;
    }

    /**
     * Being static lets its mapper create it with new ChannelListBean() without any outer
     * instance.
     */
    @JsonObject
    public static class ChannelListBean {
        @JsonField(name = "channel_access")
        public List<ChannelAccessBean> channelAccess;
        @JsonField(name = "channel_img")
        public String channelImg;
        @JsonField(name = "day_average_examine_count_desc")
        public String dayAverageExamineCountDesc;
        @JsonField(name = "desc")
        public String desc;
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "sub_desc")
        public String subDesc;
        @JsonField(name = "today_examine_count_desc")
        public String todayExamineCountDesc;

        @JsonObject
        public static class ChannelAccessBean {
            @JsonField(name = "category")
            public String category;
            @JsonField(name = "category_name")
            public String categoryName;
        }
    }

    @JsonObject
    public static class ButtonInfo {
        @JsonField(name = "desc")
        public String desc;
        @JsonField(name = "title")
        public String title;
    }

}
