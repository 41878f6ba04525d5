/*
 * Converts a SkuBidResult to and from a JSON object with four string members, using LoganSquare's
 * JsonMapper contract over a streaming Jackson parser and generator. parse walks the object's keys
 * and hands each value to parseField, which matches the key and stores the text, dropping keys it
 * does not know. serialize writes only non-null fields, so a JSON null read in comes back out as
 * an absent key.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuBidResult$$JsonObjectMapper extends JsonMapper<SkuBidResult> {
    @Override
    public SkuBidResult parse(JsonParser jp) throws IOException {
        SkuBidResult instance = new SkuBidResult();
        // A parser that has not been advanced yet has no current token, so one step is taken to
        // reach the opening brace.
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        // Any value that is not an object, such as null or an array, yields null; skipChildren
        // moves past an array so the caller's parser stays aligned.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(instance, fieldName, jp);
            // If the value under this key was an object or array that parseField did not consume,
            // this jumps to its end so the next token is the next key.
            jp.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SkuBidResult instance, String fieldName, JsonParser jp) throws IOException {
        if ("amount".equals(fieldName)) {
            // getValueAsString(null) gives null for JSON null, objects and arrays, and the text of
            // numbers and booleans, so amount 12.5 becomes "12.5".
            instance.amount = jp.getValueAsString(null);
        } else if ("order_detail_h5".equals(fieldName)) {
            instance.orderDetailH5 = jp.getValueAsString(null);
        } else if ("paystr".equals(fieldName)) {
            instance.payStr = jp.getValueAsString(null);
        } else if ("purchase_id".equals(fieldName)) {
            instance.purchaseId = jp.getValueAsString(null);
        }
    }

    @Override
    public void serialize(SkuBidResult object, JsonGenerator jGen, boolean writeStartAndEnd) throws IOException {
        // With false, the fields go into an object the caller has already opened, which lets
        // another mapper embed them.
        if (writeStartAndEnd) {
            jGen.writeStartObject();
        }
        String value;
        value = object.amount;
        if (value != null) {
            jGen.writeStringField("amount", value);
        }
        value = object.orderDetailH5;
        if (value != null) {
            jGen.writeStringField("order_detail_h5", value);
        }
        value = object.payStr;
        if (value != null) {
            jGen.writeStringField("paystr", value);
        }
        value = object.purchaseId;
        if (value != null) {
            jGen.writeStringField("purchase_id", value);
        }
        if (writeStartAndEnd) {
            jGen.writeEndObject();
        }
    }
}
