/*
 * Converts GuessExpressPriceBean to and from JSON with Jackson's streaming parser and generator,
 * for LoganSquare. parse walks one JSON object and hands each value to parseField, which fills
 * price from "price" and priceTips from "price_tips". serialize writes those two keys back and
 * leaves out any that is null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GuessExpressPriceBean$$JsonObjectMapper extends JsonMapper<GuessExpressPriceBean> {

    @Override
    public GuessExpressPriceBean parse(JsonParser jsonParser) throws IOException {
        GuessExpressPriceBean instance = new GuessExpressPriceBean();
        // A fresh parser has no current token yet, so it is advanced once. When called for a
        // nested value, the parser already sits on that value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value other than an object, such as JSON null or an array, is skipped whole and yields
        // null instead of an empty bean.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Consumes a nested object or array under a key parseField ignored, so its inner
            // tokens are not read as keys of this object.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(GuessExpressPriceBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("price".equals(fieldName)) {
            // getValueAsString(null) gives text for scalar values, so the number 12.5 becomes
            // "12.5". JSON null, objects and arrays leave the field null.
            instance.price = jsonParser.getValueAsString(null);
        } else if ("price_tips".equals(fieldName)) {
            instance.priceTips = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(GuessExpressPriceBean object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (object.price != null) {
            generator.writeStringField("price", object.price);
        }
        if (object.priceTips != null) {
            generator.writeStringField("price_tips", object.priceTips);
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
