/*
 * Converts SkuBuyResult to and from JSON: five string keys are read and written here, while the
 * fields inherited from BaseRespData are handled by that class's mapper. parse loops over the
 * object's keys and calls parseField, which falls back to the parent mapper for any key it does
 * not match. serialize writes the non-null strings and then has the parent add its fields into the
 * same object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class SkuBuyResult$$JsonObjectMapper extends JsonMapper<SkuBuyResult> {
    /**
     * Looked up once when the class loads; used for unmatched keys while parsing and for the
     * inherited fields while writing.
     */
    private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

    @Override
    public SkuBuyResult parse(JsonParser jp) throws IOException {
        SkuBuyResult instance = new SkuBuyResult();
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(instance, fieldName, jp);
            jp.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SkuBuyResult instance, String fieldName, JsonParser jp) throws IOException {
        if ("amount".equals(fieldName)) {
            // amount is kept as text: a numeric 9.9 and a string "9.9" both end up as "9.9".
            instance.amount = jp.getValueAsString(null);
        } else if ("order_detail_h5".equals(fieldName)) {
            instance.orderDetailH5 = jp.getValueAsString(null);
        } else if ("order_success_link".equals(fieldName)) {
            instance.orderSuccessLink = jp.getValueAsString(null);
        } else if ("paystr".equals(fieldName)) {
            instance.payStr = jp.getValueAsString(null);
        } else if ("purchase_id".equals(fieldName)) {
            instance.purchaseId = jp.getValueAsString(null);
        } else {
            // The parent's fields sit at the same level of the JSON object as these five keys, not
            // in a nested object.
            parentObjectMapper.parseField(instance, fieldName, jp);
        }
    }

    @Override
    public void serialize(SkuBuyResult object, JsonGenerator jGen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jGen.writeStartObject();
        }
        String var = object.amount;
        if (var != null) {
            jGen.writeStringField("amount", var);
        }
        var = object.orderDetailH5;
        if (var != null) {
            jGen.writeStringField("order_detail_h5", var);
        }
        var = object.orderSuccessLink;
        if (var != null) {
            jGen.writeStringField("order_success_link", var);
        }
        var = object.payStr;
        if (var != null) {
            jGen.writeStringField("paystr", var);
        }
        var = object.purchaseId;
        if (var != null) {
            jGen.writeStringField("purchase_id", var);
        }
        // false keeps the parent's fields inside this object; it has to run before writeEndObject
        // below.
        parentObjectMapper.serialize(object, jGen, false);
        if (writeStartAndEnd) {
            jGen.writeEndObject();
        }
    }
}
