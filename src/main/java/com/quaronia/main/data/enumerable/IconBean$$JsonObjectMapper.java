/*
 * Maps IconBean to and from JSON with the same streaming pattern. parse checks for an object
 * start, then passes each key and its value to parseField and skips anything left unread.
 * serialize writes the three fields back.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class IconBean$$JsonObjectMapper extends JsonMapper<IconBean> {
    @Override
    public IconBean parse(JsonParser jsonParser) throws IOException {
        IconBean instance = new IconBean();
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
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(IconBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        // getValueAsInt returns 0 when the value cannot be read as an int, such as null or a
        // non-numeric string, and truncates decimals, so "height": 12.7 gives 12.
        if ("height".equals(fieldName)) {
            instance.height = jsonParser.getValueAsInt();
        } else if ("icon".equals(fieldName) || "url".equals(fieldName)) {
            instance.icon = jsonParser.getValueAsString(null);
        } else if ("width".equals(fieldName)) {
            instance.width = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(IconBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // The int fields are written every time, even when 0, whereas icon is left out when null.
        jsonGenerator.writeNumberField("height", object.height);
        if (object.icon != null) {
            jsonGenerator.writeStringField("icon", object.icon);
        }
        jsonGenerator.writeNumberField("width", object.width);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
