/*
 * Data model for the appraisal publish page response: a list of appraisal entries, a row of tabs
 * and a header button, added to the fields inherited from BaseNextKeyListPojo. Every field is
 * public and tagged with its JSON key. The mapper classes in this package read and write these
 * fields directly by the same key strings, so a key changed here must also change in the matching
 * mapper.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.util.List;

/**
 * 我的鉴别 发布页面实体类
 *
 */
@JsonObject
public class MyPublishAppraisalBean extends BaseNextKeyListPojo {

    /**
     * Appraisal entries. The mapper sets this to null when the key is a JSON null or not an array,
     * and it can hold null entries for non-object elements.
     */
    @JsonField(name = "list")
    public List<ExamineListBean> list;

    /**
     * Tabs for the page, read from tab_list.
     */
    @JsonField(name = "tab_list")
    public List<TabBean> tabList;

    /**
     * Filled from the examine_index key, not from a key named after the field.
     */
    @JsonField(name = "examine_index")
    public TitleButtonInfo titleButtonInfo;

    @JsonObject
    public static class TabBean {

        /**
         * YesNoConverter decides how this flag is read and written. The flag is a primitive, so it
         * defaults to false and is always written.
         */
        @JsonField(name = "select",typeConverter = YesNoConverter.class)
        public boolean select;

        @JsonField(name = "show_num")
        public String showNum;

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "type")
        public String type;
    }

    @JsonObject
    public static class ExamineListBean {

        @JsonField(name = "brand_name")
        public String brandName;

        /**
         * Read from can_not_cancel_toast.
         */
        @JsonField(name = "can_not_cancel_toast")
        public String btnCantCancelToast;

        @JsonField(name = "button_list")
        public List<ButtonInfo> buttonList;

        @JsonField(name = "cancel_dialog_content")
        public String cancelDialogContent;

        @JsonField(name = "category_name")
        public String categoryName;

        @JsonField(name = "desc")
        public String desc;

        @JsonField(name = "examine_channel")
        public String examineChannel;

        /**
         * Read from the plain key id.
         */
        @JsonField(name = "id")
        public String examineId;

        @JsonField(name = "examine_status")
        public String examineStatus;

        /**
         * A styled text object rather than a string, parsed through the StringWithStyle mapper.
         */
        @JsonField(name = "examine_status_desc")
        public StringWithStyle examineStatusDesc;

        @JsonField(name = "examine_time")
        public String examineTime;

        @JsonField(name = "examiner_name")
        public String examinerName;

        @JsonField(name = "img_url")
        public String imgUrl;

        @JsonField(name = "jump_url")
        public String jumpUrl;

        @JsonField(name = "publish_time")
        public String publishTime;

        @JsonField(name = "result_img")
        public String resultImg;

        @JsonField(name = "series_name")
        public String seriesName;

        @JsonField(name = "title")
        public String title;
    }

    /**
     * Holds the link and title of the object under examine_index.
     */
    @JsonObject
    public static class TitleButtonInfo {

        @JsonField(name = "link_url")
        public String linkUrl;

        @JsonField(name = "title")
        public String title;
    }
}
