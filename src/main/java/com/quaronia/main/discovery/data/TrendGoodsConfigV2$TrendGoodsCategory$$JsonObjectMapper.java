/*
 * Maps a category made of two single items, "option" and "default", plus a "list" array of items,
 * and hands every item to the basic-item mapper. parse reads the object field by field through
 * parseField. In the "list" branch, parseField walks the array itself and runs one nested parse
 * per element. serialize writes the same three keys, leaving out any that are null and dropping
 * null array elements.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrendGoodsConfigV2$TrendGoodsCategory$$JsonObjectMapper extends JsonMapper<TrendGoodsConfigV2.TrendGoodsCategory> {
    /**
     * Shared by all three fields in both directions. It is resolved once when the class loads.
     */
    private static final JsonMapper<TrendGoodsConfigV2.TrendGoodsBasicItem> COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCONFIGV2_TRENDGOODSBASICITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(TrendGoodsConfigV2.TrendGoodsBasicItem.class);

    @Override
    public final TrendGoodsConfigV2.TrendGoodsCategory parse(JsonParser jsonParser) throws IOException {
        TrendGoodsConfigV2.TrendGoodsCategory instance = new TrendGoodsConfigV2.TrendGoodsCategory();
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
    public final void parseField(TrendGoodsConfigV2.TrendGoodsCategory instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("option".equals(fieldName)) {
            instance.option = COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCONFIGV2_TRENDGOODSBASICITEM__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("default".equals(fieldName)) {
            // The JSON key "default" is a Java keyword, so the value is held in defaultItem and
            // serialize writes it back under "default".
            instance.defaultItem = COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCONFIGV2_TRENDGOODSBASICITEM__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("list".equals(fieldName)) {
            // Only an array fills the list. Any other value, including JSON null, sets it to null,
            // and an object found here is then skipped by the skipChildren call in parse.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<TrendGoodsConfigV2.TrendGoodsBasicItem> list = new ArrayList<>();
                // Each nextToken lands on the start of an element, and the nested parse consumes
                // it up to its END_OBJECT. The next nextToken then reaches the following element
                // or END_ARRAY. For example, [{"key":"a"},null] gives two entries, the second
                // null, and [] gives an empty list rather than null.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCONFIGV2_TRENDGOODSBASICITEM__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.list = list;
                // Returning here keeps the filled list from being overwritten by the null
                // assignment below.
                return;
            }
            instance.list = null;
        }
    }

    @Override
    public final void serialize(TrendGoodsConfigV2.TrendGoodsCategory object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.option != null) {
            jsonGenerator.writeFieldName("option");
            COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCONFIGV2_TRENDGOODSBASICITEM__JSONOBJECTMAPPER.serialize(object.option, jsonGenerator, true);
        }
        if (object.defaultItem != null) {
            jsonGenerator.writeFieldName("default");
            COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCONFIGV2_TRENDGOODSBASICITEM__JSONOBJECTMAPPER.serialize(object.defaultItem, jsonGenerator, true);
        }
        List<TrendGoodsConfigV2.TrendGoodsBasicItem> list = object.list;
        if (list != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (TrendGoodsConfigV2.TrendGoodsBasicItem element : list) {
                // Null entries are skipped, so a parsed list [itemA, null] is written as a
                // one-element array. A parse-then-serialize cycle can therefore shorten lists.
                if (element != null) {
                    COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCONFIGV2_TRENDGOODSBASICITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
