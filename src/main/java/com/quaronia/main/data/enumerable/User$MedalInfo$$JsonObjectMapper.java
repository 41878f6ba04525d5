/*
 * Maps a User.MedalInfo to and from JSON. It combines two plain strings with three nested objects,
 * whose conversion is handed to the mappers for User.BgBean, IconBean and DynamicString. parse
 * walks the outer object and lets each nested mapper consume its own sub-object, which leaves the
 * parser on that sub-object's closing brace. serialize writes a key for each non-null part and
 * then lets the nested mapper emit a complete object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.DynamicString;

import java.io.IOException;

public final class User$MedalInfo$$JsonObjectMapper extends JsonMapper<User.MedalInfo> {
    /**
     * The nested mappers are looked up once through LoganSquare.mapperFor when the class loads,
     * and reused for every parse and serialize.
     */
    private static final JsonMapper<DynamicString> COM_NICE_MAIN_SHOP_ENUMERABLE_DYNAMICSTRING__JSONOBJECTMAPPER = LoganSquare.mapperFor(DynamicString.class);
    private static final JsonMapper<User.BgBean> COM_NICE_MAIN_DATA_ENUMERABLE_USER_BGBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.BgBean.class);
    private static final JsonMapper<IconBean> COM_NICE_MAIN_DATA_ENUMERABLE_ICONBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(IconBean.class);

    @Override
    public User.MedalInfo parse(JsonParser jsonParser) throws IOException {
        User.MedalInfo object = new User.MedalInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // A value that is not an object, including JSON null, is skipped and gives null.
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // After a nested mapper returns, the parser is on that object's END_OBJECT, so
            // skipChildren does nothing. It matters only for an unknown key that holds an object
            // or array.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(User.MedalInfo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("bg".equals(fieldName)) {
            // If bg is not an object, as in "bg": null, the nested parse returns null and bgBean
            // is set to null.
            object.bgBean = COM_NICE_MAIN_DATA_ENUMERABLE_USER_BGBEAN__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("icon".equals(fieldName)) {
            object.iconBean = COM_NICE_MAIN_DATA_ENUMERABLE_ICONBEAN__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("link_url".equals(fieldName)) {
            object.link = jsonParser.getValueAsString(null);
        } else if ("medal_title".equals(fieldName)) {
            object.medalTitle = COM_NICE_MAIN_SHOP_ENUMERABLE_DYNAMICSTRING__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("topic_id".equals(fieldName)) {
            object.topicId = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(User.MedalInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.bgBean != null) {
            jsonGenerator.writeFieldName("bg");
            // Passing true makes the nested mapper write its own braces, because only the key has
            // been written so far.
            COM_NICE_MAIN_DATA_ENUMERABLE_USER_BGBEAN__JSONOBJECTMAPPER.serialize(object.bgBean, jsonGenerator, true);
        }
        if (object.iconBean != null) {
            jsonGenerator.writeFieldName("icon");
            COM_NICE_MAIN_DATA_ENUMERABLE_ICONBEAN__JSONOBJECTMAPPER.serialize(object.iconBean, jsonGenerator, true);
        }
        if (object.link != null) {
            jsonGenerator.writeStringField("link_url", object.link);
        }
        if (object.medalTitle != null) {
            jsonGenerator.writeFieldName("medal_title");
            COM_NICE_MAIN_SHOP_ENUMERABLE_DYNAMICSTRING__JSONOBJECTMAPPER.serialize(object.medalTitle, jsonGenerator, true);
        }
        if (object.topicId != null) {
            jsonGenerator.writeStringField("topic_id", object.topicId);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
