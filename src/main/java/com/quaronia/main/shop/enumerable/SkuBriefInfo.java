/*
 * Response model that extends BaseRespData and adds a chat card, a consult source and a list of
 * string maps, each bound to a snake_case key. Its mapper fills these three and hands every other
 * key to the parent's mapper.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;
import java.util.Map;

@JsonObject
public class SkuBriefInfo extends BaseRespData {

    @JsonField(name = "chat_card")
    public ChatCard chatCard;
    @JsonField(name = "questioner_info")
    public List<Map<String, String>> questionerInfo;
    @JsonField(name = "consult_source")
    public Consult consultSource;

    /**
     * Static nested, so its mapper can create it with new SkuBriefInfo.ChatCard() without an outer
     * instance.
     */
    @JsonObject
    public static class ChatCard {
        @JsonField(name = "pic")
        public String pic;
        @JsonField(name = "desc")
        public String desc;
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "note")
        public String note;
        @JsonField(name = "url")
        public String url;
    }

    @JsonObject
    public static class Consult {

        @JsonField(name = "session_title")
        public String sessionTitle;
        @JsonField(name = "source_title")
        public String sourceTitle;
        @JsonField(name = "url")
        public String url;
    }
}
