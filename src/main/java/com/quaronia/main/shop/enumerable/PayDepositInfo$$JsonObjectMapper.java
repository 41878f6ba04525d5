/*
 * Reads and writes PayDepositInfo as a flat JSON object of four string fields. parse loops over
 * the fields and sends each to parseField, which accepts two key spellings for the order id.
 * serialize writes non-null values under fixed keys.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PayDepositInfo$$JsonObjectMapper extends JsonMapper<PayDepositInfo> {
    @Override
    public PayDepositInfo parse(JsonParser jsonParser) throws IOException {
        PayDepositInfo instance = new PayDepositInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, including JSON null, yields null; skipChildren steps over an array.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Steps over object or array values that parseField ignored, so the next field name is
            // read correctly.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PayDepositInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Unknown names are ignored; there is no base-class fallback.
        if ("amount".equals(fieldName)) {
            instance.amount = jsonParser.getValueAsString(null);
        }
        else if ("detail_h5".equals(fieldName)) {
            instance.detailH5 = jsonParser.getValueAsString(null);
        }
        else if ("order_id".equals(fieldName) || "apply_id".equals(fieldName)) {
            instance.orderId = jsonParser.getValueAsString(null);
        }
        else if ("paystr".equals(fieldName)) {
            instance.payStr = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(PayDepositInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        String lslocalamountType = object.amount;
        if (lslocalamountType != null) {
            jsonGenerator.writeStringField("amount", lslocalamountType);
        }

        String lslocaldetailH5Type = object.detailH5;
        if (lslocaldetailH5Type != null) {
            jsonGenerator.writeStringField("detail_h5", lslocaldetailH5Type);
        }

        // Always written as "order_id". Input that used "apply_id" therefore comes back under
        // "order_id".
        String lslocalorderIdType = object.orderId;
        if (lslocalorderIdType != null) {
            jsonGenerator.writeStringField("order_id", lslocalorderIdType);
        }

        String lslocalpayStrType = object.payStr;
        if (lslocalpayStrType != null) {
            jsonGenerator.writeStringField("paystr", lslocalpayStrType);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
