package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps one time_limit option. It is used both for the default entry and for each list element.
 */
public final class SkuBidInfo$TimeItem$$JsonObjectMapper extends JsonMapper<SkuBidInfo.TimeItem> {

    @Override
    public SkuBidInfo.TimeItem parse(JsonParser jsonParser) throws IOException {
        SkuBidInfo.TimeItem instance = new SkuBidInfo.TimeItem();
        if (jsonParser.Q() == null) {
            jsonParser.T0();
        }
        // Returns null for a non-object value. Under the default key, this makes
        // getDefaultTimeItem return null.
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
    public void parseField(SkuBidInfo.TimeItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("desc".equals(fieldName)) {
            instance.desc = jsonParser.C0(null);
        }
        if ("id".equals(fieldName)) {
            instance.id = jsonParser.C0(null);
        }
    }

    @Override
    public void serialize(SkuBidInfo.TimeItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.j1();
        }
        // id and desc are omitted when null.
        if (object.desc != null) {
            jsonGenerator.q1("desc", object.desc);
        }
        if (object.id != null) {
            jsonGenerator.q1("id", object.id);
        }
        if (writeStartAndEnd) {
            jsonGenerator.u0();
        }
    }
}
