/*
 * Converts the full JSON record of a trend goods item to and from DiscoverTrendGoods.Pojo, field
 * by field, and passes the nested "cover" object to the Cover mapper. parse steps through the
 * object and hands each key to parseField, with the parser on that key's value. serialize writes
 * every key back: numbers always, strings and the cover only when non-null. Reading and writing
 * use the same key set, so a key added to one must be added to the other for a round trip to keep
 * it.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverTrendGoods$Pojo$$JsonObjectMapper extends JsonMapper<DiscoverTrendGoods.Pojo> {
    /**
     * Shared Cover mapper, resolved once and used by both parseField and serialize.
     */
    private static final JsonMapper<DiscoverTrendGoods.Cover> COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERTRENDGOODS_COVER__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverTrendGoods.Cover.class);

    @Override
    public final DiscoverTrendGoods.Pojo parse(JsonParser jsonParser) throws IOException {
        DiscoverTrendGoods.Pojo pojo = new DiscoverTrendGoods.Pojo();
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, such as JSON null, is skipped and makes the whole result null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            pojo = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String currentName = jsonParser.getCurrentName();
                // Moves from the key to its value, so parseField sees the value token and not the
                // name.
                jsonParser.nextToken();
                parseField(pojo, currentName, jsonParser);
                // Skips any nested object or array that parseField did not read, such as one under
                // an unknown key, so the loop resumes at the next key.
                jsonParser.skipChildren();
            }
        }
        return pojo;
    }

    @Override
    public final void parseField(DiscoverTrendGoods.Pojo pojo, String str, JsonParser jsonParser) throws IOException {
        if ("add_time".equals(str)) {
            // getValueAsLong turns a numeric string such as "1700" into 1700 and falls back to 0
            // for null, objects or text that is not a number.
            pojo.addTime = jsonParser.getValueAsLong(0L);
        } else if ("trend_title".equals(str)) {
            pojo.trendTitle = jsonParser.getValueAsString(null);
        } else if ("trend_subtitle".equals(str)) {
            pojo.trendSubtitle = jsonParser.getValueAsString(null);
        } else if ("comment_num".equals(str)) {
            // Keys that are absent never reach parseField, so their int fields keep the default 0.
            pojo.commentNum = jsonParser.getValueAsInt(0);
        } else if ("cover".equals(str)) {
            // The Cover mapper consumes the whole nested object and returns null for a value that
            // is not an object.
            pojo.cover = COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERTRENDGOODS_COVER__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("description".equals(str)) {
            pojo.description = jsonParser.getValueAsString(null);
        } else if ("goods_num".equals(str)) {
            pojo.goodsNum = jsonParser.getValueAsInt(0);
        } else if ("have_user_count".equals(str)) {
            pojo.haveUserCount = jsonParser.getValueAsInt(0);
        } else if ("have_status".equals(str)) {
            pojo.haveStatus = jsonParser.getValueAsInt(0);
        } else if ("hot_num".equals(str)) {
            pojo.hotNum = jsonParser.getValueAsInt(0);
        } else if ("id".equals(str)) {
            pojo.id = jsonParser.getValueAsLong(0L);
        } else if ("like_num".equals(str)) {
            pojo.likeNum = jsonParser.getValueAsInt(0);
        } else if ("like_status".equals(str)) {
            // like_status stays a raw string here; DiscoverTrendGoods.fromPojo later maps it to
            // the enum.
            pojo.likeStatus = jsonParser.getValueAsString(null);
        } else if ("nice_time".equals(str)) {
            pojo.niceTime = jsonParser.getValueAsString(null);
        } else if ("show_num".equals(str)) {
            pojo.showNum = jsonParser.getValueAsInt(0);
        } else if ("title".equals(str)) {
            pojo.title = jsonParser.getValueAsString(null);
        } else if ("unlike_num".equals(str)) {
            pojo.unlikeNum = jsonParser.getValueAsInt(0);
        } else if ("want_user_count".equals(str)) {
            pojo.wantUserCount = jsonParser.getValueAsInt(0);
        } else if ("want_status".equals(str)) {
            pojo.wantStatus = jsonParser.getValueAsInt(0);
        }
    }

    @Override
    public final void serialize(DiscoverTrendGoods.Pojo pojo, JsonGenerator jsonGenerator, boolean z) throws IOException {
        // z tells whether this call must open and close the object itself; nested callers such as
        // the cover write pass true.
        if (z) {
            jsonGenerator.writeStartObject();
        }
        // Primitive fields are written unconditionally, so an item parsed without add_time is
        // written back with add_time 0.
        jsonGenerator.writeNumberField("add_time", pojo.addTime);
        if (pojo.trendTitle != null) {
            jsonGenerator.writeStringField("trend_title", pojo.trendTitle);
        }
        if (pojo.trendSubtitle != null) {
            jsonGenerator.writeStringField("trend_subtitle", pojo.trendSubtitle);
        }
        jsonGenerator.writeNumberField("comment_num", pojo.commentNum);
        if (pojo.cover != null) {
            jsonGenerator.writeFieldName("cover");
            // Passing true makes the Cover mapper write its own braces after the "cover" key.
            COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERTRENDGOODS_COVER__JSONOBJECTMAPPER.serialize(pojo.cover, jsonGenerator, true);
        }
        if (pojo.description != null) {
            jsonGenerator.writeStringField("description", pojo.description);
        }
        jsonGenerator.writeNumberField("goods_num", pojo.goodsNum);
        jsonGenerator.writeNumberField("have_user_count", pojo.haveUserCount);
        jsonGenerator.writeNumberField("have_status", pojo.haveStatus);
        jsonGenerator.writeNumberField("hot_num", pojo.hotNum);
        jsonGenerator.writeNumberField("id", pojo.id);
        jsonGenerator.writeNumberField("like_num", pojo.likeNum);
        if (pojo.likeStatus != null) {
            jsonGenerator.writeStringField("like_status", pojo.likeStatus);
        }
        if (pojo.niceTime != null) {
            jsonGenerator.writeStringField("nice_time", pojo.niceTime);
        }
        jsonGenerator.writeNumberField("show_num", pojo.showNum);
        if (pojo.title != null) {
            jsonGenerator.writeStringField("title", pojo.title);
        }
        jsonGenerator.writeNumberField("unlike_num", pojo.unlikeNum);
        jsonGenerator.writeNumberField("want_user_count", pojo.wantUserCount);
        jsonGenerator.writeNumberField("want_status", pojo.wantStatus);
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
