/*
 * Converts one trade card item between a JSON object and a TradeCardItem, which has six string
 * fields and an integer price. parse walks the object's fields through parseField, which matches
 * each key and reads its value. serialize writes the keys in a fixed order, leaving out null
 * strings but always writing price.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class SkuDiscoverHeaderData$TradeCardItem$$JsonObjectMapper extends JsonMapper<SkuDiscoverHeaderData.TradeCardItem> {
    @Override
    public SkuDiscoverHeaderData.TradeCardItem parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        SkuDiscoverHeaderData.TradeCardItem instance = new SkuDiscoverHeaderData.TradeCardItem();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, such as a null element in an enclosing array, gives null rather than
        // an empty item.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Keys parseField does not match are left unread, and skipChildren then passes over their
        // value if it is an object or array.
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SkuDiscoverHeaderData.TradeCardItem instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        if ("url".equals(fieldName)) {
            // With a null default, JSON null, objects and arrays give null, while numbers and
            // booleans come back as text, e.g. "day": 5 becomes "5".
            instance.url = jsonParser.getValueAsString(null);
        } else if ("day".equals(fieldName)) {
            instance.day = jsonParser.getValueAsString(null);
        } else if ("month".equals(fieldName)) {
            instance.month = jsonParser.getValueAsString(null);
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsString(null);
        } else if ("cover".equals(fieldName)) {
            instance.cover = jsonParser.getValueAsString(null);
        } else if ("price".equals(fieldName)) {
            // getValueAsInt gives 0 for null or unparseable values and converts numeric text, so
            // "199" becomes 199.
            instance.price = jsonParser.getValueAsInt();
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(SkuDiscoverHeaderData.TradeCardItem object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        String url = object.url;
        if (url != null) {
            jsonGenerator.writeStringField("url", url);
        }
        String day = object.day;
        if (day != null) {
            jsonGenerator.writeStringField("day", day);
        }
        String month = object.month;
        if (month != null) {
            jsonGenerator.writeStringField("month", month);
        }
        String id = object.id;
        if (id != null) {
            jsonGenerator.writeStringField("id", id);
        }
        String cover = object.cover;
        if (cover != null) {
            jsonGenerator.writeStringField("cover", cover);
        }
        // price is written on every call, so an item whose input had no price gains "price":0
        // after a round trip.
        jsonGenerator.writeNumberField("price", object.price);
        String name = object.name;
        if (name != null) {
            jsonGenerator.writeStringField("name", name);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
