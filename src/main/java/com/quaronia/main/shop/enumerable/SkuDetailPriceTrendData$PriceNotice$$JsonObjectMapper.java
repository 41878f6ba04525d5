package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for PriceNotice: three string fields and no nested types.
 */
public final class SkuDetailPriceTrendData$PriceNotice$$JsonObjectMapper extends JsonMapper<SkuDetailPriceTrendData.PriceNotice> {
    @Override
    public SkuDetailPriceTrendData.PriceNotice parse(JsonParser jsonParser) throws IOException {
        SkuDetailPriceTrendData.PriceNotice instance = new SkuDetailPriceTrendData.PriceNotice();
        if (jsonParser.Q() == null) {
            jsonParser.T0();
        }
        // A null returned here is kept as an element of the parent's priceNotice list, and the
        // parent's serialize later drops it.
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
    public void parseField(SkuDetailPriceTrendData.PriceNotice instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Branch order does not matter. Unknown keys leave the instance unchanged.
        if ("price".equals(fieldName)) {
            instance.price = jsonParser.C0(null);
        } else if ("price_desc".equals(fieldName)) {
            instance.priceDesc = jsonParser.C0(null);
        } else if ("text".equals(fieldName)) {
            instance.text = jsonParser.C0(null);
        }
    }

    @Override
    public void serialize(SkuDetailPriceTrendData.PriceNotice object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.j1();
        }

        // Each string is written only when non-null, so a notice with all three null produces no
        // keys between j1 and u0.
        if (object.price != null) {
            jsonGenerator.q1("price", object.price);
        }
        if (object.priceDesc != null) {
            jsonGenerator.q1("price_desc", object.priceDesc);
        }

        if (object.text != null) {
            jsonGenerator.q1("text", object.text);
        }

        if (writeStartAndEnd) {
            jsonGenerator.u0();
        }
    }
}
