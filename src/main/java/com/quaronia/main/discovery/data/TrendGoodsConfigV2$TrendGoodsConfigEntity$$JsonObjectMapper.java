/*
 * Maps the "data" entity: a "float_bar" array of categories and a "not_browse_count" number.
 * Category elements are parsed and written by the category mapper, which in turn uses the
 * basic-item mapper. A single parse here therefore walks the whole tree under "data", and
 * serialize writes it back in the same nesting.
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

public final class TrendGoodsConfigV2$TrendGoodsConfigEntity$$JsonObjectMapper extends JsonMapper<TrendGoodsConfigV2.TrendGoodsConfigEntity> {
    /**
     * Resolved once when the class loads and used for every element of float_bar, both when
     * reading and when writing.
     */
    private static final JsonMapper<TrendGoodsConfigV2.TrendGoodsCategory> COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCONFIGV2_TRENDGOODSCATEGORY__JSONOBJECTMAPPER = LoganSquare.mapperFor(TrendGoodsConfigV2.TrendGoodsCategory.class);

    @Override
    public final TrendGoodsConfigV2.TrendGoodsConfigEntity parse(JsonParser jsonParser) throws IOException {
        TrendGoodsConfigV2.TrendGoodsConfigEntity instance = new TrendGoodsConfigV2.TrendGoodsConfigEntity();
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
    public final void parseField(TrendGoodsConfigV2.TrendGoodsConfigEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("float_bar".equals(fieldName)) {
            // Only an array fills floatBar. JSON null or any other value clears it to null, while
            // an empty array keeps an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<TrendGoodsConfigV2.TrendGoodsCategory> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A JSON null element makes the category parse return null, and that null is
                    // added as an entry.
                    arrayList.add(COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCONFIGV2_TRENDGOODSCATEGORY__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.floatBar = arrayList;
                return;
            }
            instance.floatBar = null;
        } else if ("not_browse_count".equals(fieldName)) {
            // A missing or non-numeric value gives 0.
            instance.notBrowseCount = jsonParser.getValueAsInt(0);
        }
    }

    @Override
    public final void serialize(TrendGoodsConfigV2.TrendGoodsConfigEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<TrendGoodsConfigV2.TrendGoodsCategory> list = object.floatBar;
        if (list != null) {
            jsonGenerator.writeFieldName("float_bar");
            jsonGenerator.writeStartArray();
            for (TrendGoodsConfigV2.TrendGoodsCategory element : list) {
                // Null categories are dropped, so the written array can be shorter than the list.
                if (element != null) {
                    COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCONFIGV2_TRENDGOODSCATEGORY__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Written even when 0, since the field is a primitive and has no absent state; float_bar
        // is the only key here that can be omitted.
        jsonGenerator.writeNumberField("not_browse_count", object.notBrowseCount);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
