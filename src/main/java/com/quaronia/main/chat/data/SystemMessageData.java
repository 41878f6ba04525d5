/*
 * Declares the LoganSquare model read from a JSON object with config and list keys, plus further
 * fields inherited from BaseNextKeyListPojo. The nested ConfigBean, ButtonListBean and UpListBean
 * form a tree of config, then button_list, then up_list, and each level is read and written by its
 * own mapper.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class SystemMessageData extends BaseNextKeyListPojo {

    @JsonField(name = "config")
    public ConfigBean config;

    /**
     * Bound to the JSON key list, not items.
     */
    @JsonField(name = "list")
    public List<SystemMessageItemData> items;

    @JsonObject
    public static class ConfigBean {

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "right_bar_title")
        public String rightBarTitle;

        @JsonField(name = "type")
        public String type;


        @JsonField(name = "message_type")
        public String messageType;

        /**
         * Read and written through YesNoConverter instead of as a plain JSON boolean; because it
         * is primitive, it stays false when the key is absent.
         */
        @JsonField(name = "setting_value", typeConverter = YesNoConverter.class)
        public boolean settingValue;

        @JsonField(name = "setting_name")
        public String settingName;

        @JsonField(name = "setting_link_url")
        public String settingLinkUrl;

        @JsonField(name = "button_list")
        public List<ButtonListBean> buttonList;

        @JsonField(name = "tip_title")
        public String tipTitle;

        @JsonField(name = "tip_sub_title")
        public String tipSubTitle;

        @JsonField(name = "tip")
        public String tip;

        @JsonObject
        public static class UpListBean {
            @JsonField(name = "name")
            public String name;

            @JsonField(name = "link_url")
            public String linkUrl;

            @JsonField(name = "type")
            public String type;
        }

        /**
         * Each button can carry its own up_list of UpListBean entries, nested one level below
         * button_list.
         */
        @JsonObject
        public static class ButtonListBean {

            @JsonField(name = "name")
            public String name;

            @JsonField(name = "type")
            public String type;

            @JsonField(name = "icon")
            public String icon;

            @JsonField(name = "link_url")
            public String linkUrl;

            @JsonField(name = "up_list")
            public List<UpListBean> upList;
        }
    }

}
