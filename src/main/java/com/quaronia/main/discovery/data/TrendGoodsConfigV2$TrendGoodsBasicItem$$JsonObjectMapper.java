/*
 * Converts a single key/name pair between JSON and TrendGoodsBasicItem, the leaf type that the
 * category and request-config mappers use for their single items and for the entries of their
 * lists. parse reads fields through parseField, and serialize writes back only the strings that
 * are set.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrendGoodsConfigV2$TrendGoodsBasicItem$$JsonObjectMapper extends JsonMapper<TrendGoodsConfigV2.TrendGoodsBasicItem> {
    @Override
    public final TrendGoodsConfigV2.TrendGoodsBasicItem parse(JsonParser jsonParser) throws IOException {
        TrendGoodsConfigV2.TrendGoodsBasicItem instance = new TrendGoodsConfigV2.TrendGoodsBasicItem();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null in a list position lands here, so the list-parsing loops in the other
        // mappers add a null entry for it.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // An object or array under "key" or "name" leaves the field null in parseField and is
            // then passed over here.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(TrendGoodsConfigV2.TrendGoodsBasicItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("key".equals(fieldName)) {
            // With a null default, JSON null leaves the field null, while numbers and booleans
            // come back as their text, so 12 is stored as "12".
            instance.key = jsonParser.getValueAsString((String) null);
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString((String) null);
        }
    }

    @Override
    public final void serialize(TrendGoodsConfigV2.TrendGoodsBasicItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null fields are left out rather than written as JSON null, so {"key":"a"} round-trips
        // without gaining a "name" key.
        if (object.key != null) {
            jsonGenerator.writeStringField("key", object.key);
        }
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
