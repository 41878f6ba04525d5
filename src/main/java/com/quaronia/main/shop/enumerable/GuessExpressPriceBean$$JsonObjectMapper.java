package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps GuessExpressPriceBean to and from JSON. It has no parent mapper, so any key other than
 * "price" and "price_tips" is dropped when parsing.
 */
public final class GuessExpressPriceBean$$JsonObjectMapper extends JsonMapper<GuessExpressPriceBean> {

    @Override
    public GuessExpressPriceBean parse(JsonParser jsonParser) throws IOException {
        GuessExpressPriceBean instance = new GuessExpressPriceBean();
        if (jsonParser.Q() == null) {
            jsonParser.T0();
        }
        // Anything other than START_OBJECT here yields null instead of an empty bean, so callers
        // must null-check the result.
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
    public void parseField(GuessExpressPriceBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("price".equals(fieldName)) {
            instance.price = jsonParser.C0(null);
        } else if ("price_tips".equals(fieldName)) {
            instance.priceTips = jsonParser.C0(null);
        }
    }

    @Override
    public void serialize(GuessExpressPriceBean object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.j1();
        }
        // Null fields are left out of the output rather than written as JSON null.
        if (object.price != null) {
            generator.q1("price", object.price);
        }
        if (object.priceTips != null) {
            generator.q1("price_tips", object.priceTips);
        }
        if (writeStartAndEnd) {
            generator.u0();
        }
    }
}
