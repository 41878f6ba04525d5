/*
 * Converts a PicturePojo to and from a JSON object holding two string keys, click_action and
 * pic_url; any other key is skipped, and a missing key leaves its field null.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PicturePojo$$JsonObjectMapper extends JsonMapper<PicturePojo> {

    @Override
    public PicturePojo parse(JsonParser jsonParser) throws IOException {
        PicturePojo instance = new PicturePojo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as a JSON string or array, is skipped in full and
        // yields null instead of an empty PicturePojo.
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
    public void parseField(PicturePojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("click_action".equals(fieldName)) {
            // getValueAsString(null) returns the text of a string or other scalar, and null for
            // JSON null, an object or an array.
            instance.clickAction = jsonParser.getValueAsString(null);
        } else if ("pic_url".equals(fieldName)) {
            instance.picUrl = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(PicturePojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Null strings are omitted rather than written as JSON null; either way they read back as
        // null.
        if (object.clickAction != null) {
            jsonGenerator.writeStringField("click_action", object.clickAction);
        }
        if (object.picUrl != null) {
            jsonGenerator.writeStringField("pic_url", object.picUrl);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
