package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps express_type. All three fields are strings, written in the order default_express_name,
 * title, default_express_type.
 */
public final class SkuBidInfo$Express$$JsonObjectMapper extends JsonMapper<SkuBidInfo.Express> {

    @Override
    public SkuBidInfo.Express parse(JsonParser jsonParser) throws IOException {
        SkuBidInfo.Express instance = new SkuBidInfo.Express();
        if (jsonParser.Q() == null) {
            jsonParser.T0();
        }
        // Returns null for a non-object value, which leaves Info.expressType null.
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
    public void parseField(SkuBidInfo.Express instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("default_express_name".equals(fieldName)) {
            instance.defaultExpressName = jsonParser.C0(null);
        }
        if ("title".equals(fieldName)) {
            instance.title = jsonParser.C0(null);
        }
        if ("default_express_type".equals(fieldName)) {
            instance.defaultExpressType = jsonParser.C0(null);
        }
    }

    @Override
    public void serialize(SkuBidInfo.Express object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.j1();
        }
        // Null strings are left out instead of being written as JSON null.
        if (object.defaultExpressName != null) {
            jsonGenerator.q1("default_express_name", object.defaultExpressName);
        }
        if (object.title != null) {
            jsonGenerator.q1("title", object.title);
        }
        if (object.defaultExpressType != null) {
            jsonGenerator.q1("default_express_type", object.defaultExpressType);
        }
        if (writeStartAndEnd) {
            jsonGenerator.u0();
        }
    }
}
