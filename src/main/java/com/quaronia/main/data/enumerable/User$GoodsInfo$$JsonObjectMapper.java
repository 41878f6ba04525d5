/*
 * Maps a User.GoodsInfo to and from a JSON object with two int fields, is_display and
 * light_achieve_num. parse hands each key to parseField and ignores all other keys. serialize
 * writes both numbers every time, so a key missing from the input is written out with whatever
 * value the field held.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class User$GoodsInfo$$JsonObjectMapper extends JsonMapper<User.GoodsInfo> {
    @Override
    public User.GoodsInfo parse(JsonParser jsonParser) throws IOException {
        User.GoodsInfo object = new User.GoodsInfo();
        // Steps onto the first token when parsing starts at the top of a document.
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
            // Skips an object or array under an unrecognised key, so the next key is read
            // correctly.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(User.GoodsInfo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("is_display".equals(fieldName)) {
            // getValueAsInt converts a numeric string, so "3" becomes 3, and gives 0 for null or
            // non-numeric values.
            object.isDisplay = jsonParser.getValueAsInt();
        } else if ("light_achieve_num".equals(fieldName)) {
            object.lightAchieveNum = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(User.GoodsInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("is_display", object.isDisplay);
        jsonGenerator.writeNumberField("light_achieve_num", object.lightAchieveNum);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
