/*
 * Converts SkuDetailPriceTrendData.PriceNotice, an object of three text fields, to and from JSON.
 * parse moves through one object and lets parseField fill price, price_desc and text, skipping
 * other keys. serialize writes back only the fields that are not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDetailPriceTrendData$PriceNotice$$JsonObjectMapper extends JsonMapper<SkuDetailPriceTrendData.PriceNotice> {
    @Override
    public SkuDetailPriceTrendData.PriceNotice parse(JsonParser jsonParser) throws IOException {
        SkuDetailPriceTrendData.PriceNotice instance = new SkuDetailPriceTrendData.PriceNotice();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as JSON null, is skipped and gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Moves past an unknown key's object or array value; scalars need no skipping.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SkuDetailPriceTrendData.PriceNotice instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("price".equals(fieldName)) {
            // price is stored as text: a JSON number such as 12.5 becomes "12.5", and null,
            // objects or arrays give null.
            instance.price = jsonParser.getValueAsString(null);
        } else if ("price_desc".equals(fieldName)) {
            instance.priceDesc = jsonParser.getValueAsString(null);
        } else if ("text".equals(fieldName)) {
            instance.text = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(SkuDetailPriceTrendData.PriceNotice object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With false, the fields are written into an object the caller has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Null fields are left out, so a notice with only text set is written as {"text": ...}.
        if (object.price != null) {
            jsonGenerator.writeStringField("price", object.price);
        }
        if (object.priceDesc != null) {
            jsonGenerator.writeStringField("price_desc", object.priceDesc);
        }

        if (object.text != null) {
            jsonGenerator.writeStringField("text", object.text);
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
