/*
 * Maps SkuBidInfo.TimeLimit, which holds a "default" TimeItem and a "list" array of TimeItems,
 * both handled by one shared TimeItem mapper. parse uses the common key loop. serialize writes the
 * default item and then the list, each only when it is not null, and skips null list entries.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuBidInfo$TimeLimit$$JsonObjectMapper extends JsonMapper<SkuBidInfo.TimeLimit> {
    /**
     * One mapper serves both the single default item and every array element.
     */
    private static final JsonMapper<SkuBidInfo.TimeItem> TIME_ITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBidInfo.TimeItem.class);

    @Override
    public SkuBidInfo.TimeLimit parse(JsonParser jsonParser) throws IOException {
        SkuBidInfo.TimeLimit instance = new SkuBidInfo.TimeLimit();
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
    public void parseField(SkuBidInfo.TimeLimit instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("default".equals(fieldName)) {
            // A non-object "default" value gives null, which Info.getDefaultTimeItem then reports
            // as no default.
            instance.defaultItem = TIME_ITEM__JSONOBJECTMAPPER.parse(jsonParser);
        }
        if ("list".equals(fieldName)) {
            // A "list" value that is not an array sets items to null. An empty array gives an
            // empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<SkuBidInfo.TimeItem> collection = new ArrayList<SkuBidInfo.TimeItem>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Elements that are not objects, such as JSON null, are added as null entries.
                    SkuBidInfo.TimeItem object = TIME_ITEM__JSONOBJECTMAPPER.parse(jsonParser);
                    collection.add(object);
                }
                instance.items = collection;
            } else {
                instance.items = null;
            }
        }
    }

    @Override
    public void serialize(SkuBidInfo.TimeLimit object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.defaultItem != null) {
            jsonGenerator.writeFieldName("default");
            TIME_ITEM__JSONOBJECTMAPPER.serialize(object.defaultItem, jsonGenerator, true);
        }
        List<SkuBidInfo.TimeItem> items = object.items;
        if (items != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (SkuBidInfo.TimeItem item : items) {
                // Null entries are skipped, so the written array can be shorter than items.
                if (item != null) {
                    TIME_ITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
