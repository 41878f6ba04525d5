package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps one price_infos entry. text, value and desc are all strings, so value is kept as given,
 * with no numeric parsing.
 */
public final class SkuBidInfo$PriceInfo$$JsonObjectMapper extends JsonMapper<SkuBidInfo.PriceInfo> {

    @Override
    public SkuBidInfo.PriceInfo parse(JsonParser jsonParser) throws IOException {
        SkuBidInfo.PriceInfo instance = new SkuBidInfo.PriceInfo();
        if (jsonParser.Q() == null) {
            jsonParser.T0();
        }
        // Returns null for a non-object element, and the caller adds that null to priceInfos
        // unchanged.
        if (jsonParser.Q() != JsonToken.START_OBJECT) {
            jsonParser.p1();
            return null;
        }
        while (jsonParser.T0() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.P();
            jsonParser.T0();
            parseField(instance, fieldName, jsonParser);
            jsonParser.p1();
        }
        return instance;
    }

    @Override
    public void parseField(SkuBidInfo.PriceInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("text".equals(fieldName)) {
            instance.text = jsonParser.C0(null);
        }
        if ("value".equals(fieldName)) {
            instance.value = jsonParser.C0(null);
        }
        if ("desc".equals(fieldName)) {
            instance.desc = jsonParser.C0(null);
        }
    }

    @Override
    public void serialize(SkuBidInfo.PriceInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.j1();
        }
        // Null strings are left out, so an entry whose fields are all null writes no keys.
        if (object.text != null) {
            jsonGenerator.q1("text", object.text);
        }
        if (object.value != null) {
            jsonGenerator.q1("value", object.value);
        }
        if (object.desc != null) {
            jsonGenerator.q1("desc", object.desc);
        }
        if (writeStartAndEnd) {
            jsonGenerator.u0();
        }
    }
}
