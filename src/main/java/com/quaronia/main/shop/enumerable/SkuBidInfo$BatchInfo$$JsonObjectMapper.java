/*
 * Reads and writes one batch entry of a bid section as JSON: two string fields plus a selection
 * flag that goes through YesNoConverter in both directions. parse uses the same key-by-key loop as
 * the other mappers here and returns null when the value is not an object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SkuBidInfo$BatchInfo$$JsonObjectMapper extends JsonMapper<SkuBidInfo.BatchInfo> {
    /**
     * One converter instance handles the "is_select" flag in both parseField and serialize.
     */
    protected static final YesNoConverter YES_NO_TYPE_CONVERTER = new YesNoConverter();

    @Override
    public SkuBidInfo.BatchInfo parse(JsonParser jsonParser) throws IOException {
        SkuBidInfo.BatchInfo instance = new SkuBidInfo.BatchInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Inside an Info "batch_list" array, a JSON null element arrives here and becomes a null
        // entry in the list.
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
    public void parseField(SkuBidInfo.BatchInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("batch".equals(fieldName)) {
            // getValueAsString(null) turns scalar values into text, so the number 20 becomes "20".
            // JSON null or a nested object gives null.
            instance.batch = jsonParser.getValueAsString(null);
        }
        if ("batch_date".equals(fieldName)) {
            instance.batchDate = jsonParser.getValueAsString(null);
        }
        if ("is_select".equals(fieldName)) {
            // The raw token is handed to YesNoConverter, which decides what counts as selected.
            instance.selected = YES_NO_TYPE_CONVERTER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(SkuBidInfo.BatchInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.batch != null) {
            jsonGenerator.writeStringField("batch", object.batch);
        }
        if (object.batchDate != null) {
            jsonGenerator.writeStringField("batch_date", object.batchDate);
        }
        // Unlike the strings, the flag is written every time, because a primitive boolean has no
        // null state. The converter receives the key and writes the field name itself.
        YES_NO_TYPE_CONVERTER.serialize(object.selected, "is_select", true, jsonGenerator);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
