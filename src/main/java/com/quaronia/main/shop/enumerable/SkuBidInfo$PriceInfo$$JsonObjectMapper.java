/*
 * Maps one SkuBidInfo.PriceInfo entry, the three plain strings "text", "value" and "desc", to and
 * from JSON. parse returns null for a value that is not an object and otherwise fills whichever
 * keys are present. serialize writes only the strings that are not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuBidInfo$PriceInfo$$JsonObjectMapper extends JsonMapper<SkuBidInfo.PriceInfo> {

    @Override
    public SkuBidInfo.PriceInfo parse(JsonParser jsonParser) throws IOException {
        SkuBidInfo.PriceInfo instance = new SkuBidInfo.PriceInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // In an Info "price_infos" array a JSON null element arrives here and becomes a null list
        // entry, which Info's serializer later drops.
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
    public void parseField(SkuBidInfo.PriceInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("text".equals(fieldName)) {
            instance.text = jsonParser.getValueAsString(null);
        }
        if ("value".equals(fieldName)) {
            // "value" is kept as text. A JSON number 299 is stored as "299", and serialize then
            // writes it back as the string "299", not a number.
            instance.value = jsonParser.getValueAsString(null);
        }
        if ("desc".equals(fieldName)) {
            instance.desc = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(SkuBidInfo.PriceInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Strings that are not set are left out rather than written as null, so missing and null
        // keys read back the same.
        if (object.text != null) {
            jsonGenerator.writeStringField("text", object.text);
        }
        if (object.value != null) {
            jsonGenerator.writeStringField("value", object.value);
        }
        if (object.desc != null) {
            jsonGenerator.writeStringField("desc", object.desc);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
