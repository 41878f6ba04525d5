/*
 * Maps a request config that holds one "params" array of key/name items, each read and written by
 * the basic-item mapper. parse hands every field to parseField, which fills params only from an
 * array and ignores every other key. serialize writes "params" only when the list is non-null, so
 * an object with a null list serializes as {}.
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

public final class TrendGoodsConfigV2$TrendGoodsRequestConfig$$JsonObjectMapper extends JsonMapper<TrendGoodsConfigV2.TrendGoodsRequestConfig> {
    /**
     * Resolved once when the class loads and shared by parsing and writing of the params elements.
     */
    private static final JsonMapper<TrendGoodsConfigV2.TrendGoodsBasicItem> COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCONFIGV2_TRENDGOODSBASICITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(TrendGoodsConfigV2.TrendGoodsBasicItem.class);

    @Override
    public final TrendGoodsConfigV2.TrendGoodsRequestConfig parse(JsonParser jsonParser) throws IOException {
        TrendGoodsConfigV2.TrendGoodsRequestConfig instance = new TrendGoodsConfigV2.TrendGoodsRequestConfig();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Keys other than "params" match nothing in parseField, and their values, even nested
        // ones, are skipped once it returns.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(TrendGoodsConfigV2.TrendGoodsRequestConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("params".equals(fieldName)) {
            // For example, "params":[{"key":"a","name":"A"}] gives one item, "params":null gives a
            // null list and "params":[] gives an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<TrendGoodsConfigV2.TrendGoodsBasicItem> list = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCONFIGV2_TRENDGOODSBASICITEM__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.params = list;
                return;
            }
            instance.params = null;
        }
    }

    @Override
    public final void serialize(TrendGoodsConfigV2.TrendGoodsRequestConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<TrendGoodsConfigV2.TrendGoodsBasicItem> list = object.params;
        if (list != null) {
            jsonGenerator.writeFieldName("params");
            jsonGenerator.writeStartArray();
            for (TrendGoodsConfigV2.TrendGoodsBasicItem element : list) {
                // Null elements are dropped, and an empty list still writes "params":[].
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
