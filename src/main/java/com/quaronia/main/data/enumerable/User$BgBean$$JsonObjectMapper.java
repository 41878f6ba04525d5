/*
 * Reads and writes a User.BgBean as a JSON object with five string fields under snake_case keys.
 * parse checks that the value is an object and routes each key to parseField. serialize writes
 * back every non-null field under the same key, so the two directions match.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class User$BgBean$$JsonObjectMapper extends JsonMapper<User.BgBean> {
    @Override
    public User.BgBean parse(JsonParser jsonParser) throws IOException {
        User.BgBean object = new User.BgBean();
        // A parser that has not started yet has no current token. One step puts it on the first
        // token, the same state a nested call starts in.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, JSON null included, is skipped and gives null rather than
        // an empty bean.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass steps to a key and then to its value. skipChildren then jumps over an object
        // or array under an unknown key, and does nothing after a scalar value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(User.BgBean object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("color".equals(fieldName)) {
            // A JSON null, or an object or array value, gives null here.
            object.color = jsonParser.getValueAsString(null);
        } else if ("end_color".equals(fieldName)) {
            object.endColor = jsonParser.getValueAsString(null);
        } else if ("image".equals(fieldName)) {
            object.image = jsonParser.getValueAsString(null);
        } else if ("is_vertical".equals(fieldName)) {
            object.isVertical = jsonParser.getValueAsString(null);
        } else if ("start_color".equals(fieldName)) {
            object.startColor = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(User.BgBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.color != null) {
            jsonGenerator.writeStringField("color", object.color);
        }
        if (object.endColor != null) {
            jsonGenerator.writeStringField("end_color", object.endColor);
        }
        if (object.image != null) {
            jsonGenerator.writeStringField("image", object.image);
        }
        if (object.isVertical != null) {
            jsonGenerator.writeStringField("is_vertical", object.isVertical);
        }
        if (object.startColor != null) {
            jsonGenerator.writeStringField("start_color", object.startColor);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
