/*
 * Maps a User.TabInfo to and from a JSON object holding count, link and title plus two arrays of
 * nested objects. tag_info holds Brand.Pojo items and userinfos holds User.Pojo items. parse
 * routes each key to parseField, which builds a list by running the matching nested mapper over
 * each array element. serialize writes the scalar fields, then writes each list as a JSON array of
 * complete objects.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.enumerable.Brand;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class User$TabInfo$$JsonObjectMapper extends JsonMapper<User.TabInfo> {
    /**
     * The element mappers are obtained once through LoganSquare.mapperFor and reused for every
     * array element.
     */
    private static final JsonMapper<User.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);
    private static final JsonMapper<Brand.Pojo> COM_NICE_COMMON_DATA_ENUMERABLE_BRAND_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Brand.Pojo.class);

    @Override
    public User.TabInfo parse(JsonParser jsonParser) throws IOException {
        User.TabInfo object = new User.TabInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // After an array field the parser sits on END_ARRAY, so this does nothing. It only
            // skips structured values under unknown keys.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(User.TabInfo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("count".equals(fieldName)) {
            object.count = jsonParser.getValueAsInt();
        } else if ("link".equals(fieldName)) {
            object.link = jsonParser.getValueAsString(null);
        } else if ("tag_info".equals(fieldName)) {
            // A value that is not an array, such as null or an object, sets tagInfo to null rather
            // than to an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Brand.Pojo> tagInfoList = new ArrayList<>();
                // Each nextToken lands on the first token of the next element. The nested parse
                // consumes a whole object and stops on its END_OBJECT, so the next step reaches
                // either the following element or END_ARRAY. An element that is not an object,
                // such as null, is added as a null entry.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    tagInfoList.add(COM_NICE_COMMON_DATA_ENUMERABLE_BRAND_POJO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                object.tagInfo = tagInfoList;
            } else {
                object.tagInfo = null;
            }
        } else if ("title".equals(fieldName)) {
            object.title = jsonParser.getValueAsString(null);
        } else if ("userinfos".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<User.Pojo> userInfoList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    userInfoList.add(COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                object.userInfoPojo = userInfoList;
            } else {
                object.userInfoPojo = null;
            }
        }
    }

    @Override
    public void serialize(User.TabInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // count is written every time, even when it was never set.
        jsonGenerator.writeNumberField("count", object.count);
        if (object.link != null) {
            jsonGenerator.writeStringField("link", object.link);
        }
        List<Brand.Pojo> tagInfo = object.tagInfo;
        if (tagInfo != null) {
            jsonGenerator.writeFieldName("tag_info");
            jsonGenerator.writeStartArray();
            // Null entries are left out, so a parsed list like [obj, null, obj] is written back as
            // two objects. An empty list is still written as [].
            for (Brand.Pojo pojo : tagInfo) {
                if (pojo != null) {
                    COM_NICE_COMMON_DATA_ENUMERABLE_BRAND_POJO__JSONOBJECTMAPPER.serialize(pojo, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        List<User.Pojo> userInfoPojo = object.userInfoPojo;
        if (userInfoPojo != null) {
            jsonGenerator.writeFieldName("userinfos");
            jsonGenerator.writeStartArray();
            for (User.Pojo pojo : userInfoPojo) {
                if (pojo != null) {
                    COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(pojo, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
