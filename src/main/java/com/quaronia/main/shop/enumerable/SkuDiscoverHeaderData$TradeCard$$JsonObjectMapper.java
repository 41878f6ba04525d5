/*
 * Converts a trade card between a JSON object and a TradeCard using Jackson's streaming parser and
 * generator. parse checks that the stream is on an object and feeds each field to parseField.
 * parseField stores the strings directly, hands "type" to a shared TradeTypeConverter and reads
 * the "list" array element by element with the TradeCardItem mapper. serialize writes the same
 * keys back, leaving out null strings and a null list.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuDiscoverHeaderData$TradeCard$$JsonObjectMapper extends JsonMapper<SkuDiscoverHeaderData.TradeCard> {
    protected static final SkuDiscoverHeaderData.TradeTypeConverter cardTypeConverter = new SkuDiscoverHeaderData.TradeTypeConverter();
    private static final JsonMapper<SkuDiscoverHeaderData.TradeCardItem> itemMapper = LoganSquare.mapperFor(SkuDiscoverHeaderData.TradeCardItem.class);

    @Override
    public SkuDiscoverHeaderData.TradeCard parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        SkuDiscoverHeaderData.TradeCard instance = new SkuDiscoverHeaderData.TradeCard();
        // An unstarted parser has no current token, so it is moved onto the first one; a parser
        // already sitting on an array element is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value such as JSON null yields null, and skipChildren consumes it if it is
        // an array.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // After parseField reads a value, skipChildren steps over any object or array under a key
        // it ignored, so the loop stays on field names.
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SkuDiscoverHeaderData.TradeCard instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        if ("list".equals(fieldName)) {
            // Any non-array "list" value sets items to null. Inside an array, a null element
            // becomes a null entry because the TradeCardItem mapper returns null for non-objects:
            // [{...}, null] gives two entries.
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                ArrayList<SkuDiscoverHeaderData.TradeCardItem> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    arrayList.add(itemMapper.parse(jsonParser));
                }
                instance.items = arrayList;
                return;
            }
            instance.items = null;
        } else if ("color".equals(fieldName)) {
            instance.color = jsonParser.getValueAsString(null);
        } else if ("tips".equals(fieldName)) {
            instance.tips = jsonParser.getValueAsString(null);
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        } else if ("type".equals(fieldName)) {
            instance.type = cardTypeConverter.parse(jsonParser);
        }
    }

    @Override
    public void serialize(SkuDiscoverHeaderData.TradeCard object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<SkuDiscoverHeaderData.TradeCardItem> list = object.items;
        // Null entries are skipped, so [a, null, b] is written with two elements.
        if (list != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (SkuDiscoverHeaderData.TradeCardItem tradeCardItem : list) {
                if (tradeCardItem != null) {
                    itemMapper.serialize(tradeCardItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        String color = object.color;
        if (color != null) {
            jsonGenerator.writeStringField("color", color);
        }
        String tips = object.tips;
        if (tips != null) {
            jsonGenerator.writeStringField("tips", tips);
        }
        String name = object.name;
        if (name != null) {
            jsonGenerator.writeStringField("name", name);
        }
        cardTypeConverter.serialize(object.type, "type", true, jsonGenerator);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
