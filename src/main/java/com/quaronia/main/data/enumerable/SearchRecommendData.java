/*
 * Recommendation data for the search page, parsed from JSON by LoganSquare. It has three optional
 * sections, hot keys, hot tags and hot topics, each a title plus a list of items. Each show method
 * reports whether its section has any items at all.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

/**
 * 搜索页的推荐数据
 */
@JsonObject
public class SearchRecommendData extends BaseNextKeyListPojo {

    /**
     * One keyword entry with display text and a url; hot_keys and hot_topics both use it.
     */
    @JsonObject
    public static class HotKeyItem {
        @JsonField(name = "content")
        public String content;
        @JsonField(name = "url")
        public String url;
    }

    /**
     * Titled list of HotKeyItem; used for both hotKeyInfo and hotTopicInfo.
     */
    @JsonObject
    public static class HotKeyInfo {
        @JsonField(name = "key_list")
        public List<HotKeyItem> itemList;
        @JsonField(name = "title")
        public String title;
    }

    /**
     * The JSON key name is stored in content; pic_list holds Show.Pojo entries.
     */
    @JsonObject
    public static class HotTagItem {
        @JsonField(name = "name")
        public String content;
        @JsonField(name = "show_num_text")
        public String showNumText;
        @JsonField(name = "pic_list")
        public List<Show.Pojo> showPojoList;
        @JsonField(name = "url")
        public String url;
    }

    @JsonObject
    public static class HotTagInfo {
        @JsonField(name = "tag_list")
        public List<HotTagItem> itemList;
        @JsonField(name = "title")
        public String title;
    }

    @JsonField(name = "hot_keys")
    public HotKeyInfo hotKeyInfo;

    @JsonField(name = "hot_tags")
    public HotTagInfo hotTagInfo;

    /**
     * Same type as hotKeyInfo, so topic entries use HotKeyItem's content and url.
     */
    @JsonField(name = "hot_topics")
    public HotKeyInfo hotTopicInfo;

    /**
     * 是否显示热词
     */
    public boolean showHotKey() {
        // True only when the section and its list both exist and the list is non-empty; a present
        // section with an empty key_list gives false. The null checks come first to avoid a
        // NullPointerException.
        return this.hotKeyInfo != null && this.hotKeyInfo.itemList != null && !this.hotKeyInfo.itemList.isEmpty();
    }

    /**
     * 是否显示热门标签
     */
    public boolean showHotTag() {
        // A missing hot_tags, a null tag_list or an empty tag_list all give false.
        return this.hotTagInfo != null && this.hotTagInfo.itemList != null && !this.hotTagInfo.itemList.isEmpty();
    }

    /**
     * 是否显示热门话题
     */
    public boolean showHotTopic() {
        // Checks hotTopicInfo the same way as hot keys, since it uses the same HotKeyInfo type.
        return this.hotTopicInfo != null && this.hotTopicInfo.itemList != null && !this.hotTopicInfo.itemList.isEmpty();
    }
}
