/*
 * Maps a SkuBidInfo.TimeItem, the "desc" and "id" strings, to and from JSON. TimeLimit's mapper
 * uses it for its default item and for each list entry.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuBidInfo$TimeItem$$JsonObjectMapper extends JsonMapper<SkuBidInfo.TimeItem> {

    @Override
    public SkuBidInfo.TimeItem parse(JsonParser jsonParser) throws IOException {
        SkuBidInfo.TimeItem instance = new SkuBidInfo.TimeItem();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, such as a null array element, is skipped and reported as
        // null.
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
    public void parseField(SkuBidInfo.TimeItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("desc".equals(fieldName)) {
            instance.desc = jsonParser.getValueAsString(null);
        }
        if ("id".equals(fieldName)) {
            // The id is kept as text even when the JSON sends a number, so 3 becomes "3".
            instance.id = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(SkuBidInfo.TimeItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Fields are written in desc, id order, and null ones are left out.
        if (object.desc != null) {
            jsonGenerator.writeStringField("desc", object.desc);
        }
        if (object.id != null) {
            jsonGenerator.writeStringField("id", object.id);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
