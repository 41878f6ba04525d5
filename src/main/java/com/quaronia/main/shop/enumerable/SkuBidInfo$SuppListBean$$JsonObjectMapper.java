/*
 * Maps SkuBidInfo.SuppListBean, three strings under "deposit_text", "pay_text" and
 * "time_limit_text", between JSON and the object. Only these string keys are read. Unknown keys
 * with object or array values are skipped by skipChildren in the parse loop, and null strings are
 * left out when serializing.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuBidInfo$SuppListBean$$JsonObjectMapper extends JsonMapper<SkuBidInfo.SuppListBean> {

    @Override
    public SkuBidInfo.SuppListBean parse(JsonParser jsonParser) throws IOException {
        // The instance is created before the token check, but when the value is not an object it
        // is thrown away and null is returned.
        SkuBidInfo.SuppListBean instance = new SkuBidInfo.SuppListBean();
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
    public void parseField(SkuBidInfo.SuppListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("deposit_text".equals(fieldName)) {
            // Numbers and booleans are stored in their text form, and JSON null leaves the field
            // null.
            instance.depositText = jsonParser.getValueAsString(null);
        }
        if ("pay_text".equals(fieldName)) {
            instance.payText = jsonParser.getValueAsString(null);
        }
        if ("time_limit_text".equals(fieldName)) {
            instance.timeLimitText = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(SkuBidInfo.SuppListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Each writeStringField writes the key and the value together, so no separate
        // writeFieldName is needed.
        if (object.depositText != null) {
            jsonGenerator.writeStringField("deposit_text", object.depositText);
        }
        if (object.payText != null) {
            jsonGenerator.writeStringField("pay_text", object.payText);
        }
        if (object.timeLimitText != null) {
            jsonGenerator.writeStringField("time_limit_text", object.timeLimitText);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
