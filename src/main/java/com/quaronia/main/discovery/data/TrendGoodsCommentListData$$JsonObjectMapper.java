/*
 * Maps the top-level comment list response to and from JSON: an integer "code" and a "data" object
 * handed to the DataEntity.Pojo mapper. parse walks the object's keys through parseField and
 * ignores all others. serialize writes code always and data only when it is present.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrendGoodsCommentListData$$JsonObjectMapper extends JsonMapper<TrendGoodsCommentListData> {
    /**
     * Resolved once. It handles the raw Pojo form of data, not the DataEntity that
     * DataEntity.fromPojo builds from it.
     */
    private static final JsonMapper<TrendGoodsCommentListData.DataEntity.Pojo> COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCOMMENTLISTDATA_DATAENTITY_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TrendGoodsCommentListData.DataEntity.Pojo.class);

    @Override
    public final TrendGoodsCommentListData parse(JsonParser jsonParser) throws IOException {
        TrendGoodsCommentListData trendGoodsCommentListData = new TrendGoodsCommentListData();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A body that is not an object, such as JSON null, makes the result null, so callers must
        // check it before reading code.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            trendGoodsCommentListData = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String currentName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                parseField(trendGoodsCommentListData, currentName, jsonParser);
                // Skips nested values under keys that parseField does not read, keeping the loop
                // aligned on the next key.
                jsonParser.skipChildren();
            }
        }
        return trendGoodsCommentListData;
    }

    @Override
    public final void parseField(TrendGoodsCommentListData trendGoodsCommentListData, String str, JsonParser jsonParser) throws IOException {
        if ("code".equals(str)) {
            trendGoodsCommentListData.code = jsonParser.getValueAsInt(0);
        } else if ("data".equals(str)) {
            // A data value that is not an object leaves data null.
            trendGoodsCommentListData.data = COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCOMMENTLISTDATA_DATAENTITY_POJO__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public final void serialize(TrendGoodsCommentListData trendGoodsCommentListData, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        // code is always written, as 0 when the input had none.
        jsonGenerator.writeNumberField("code", trendGoodsCommentListData.code);
        if (trendGoodsCommentListData.data != null) {
            jsonGenerator.writeFieldName("data");
            COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCOMMENTLISTDATA_DATAENTITY_POJO__JSONOBJECTMAPPER.serialize(trendGoodsCommentListData.data, jsonGenerator, true);
        }
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
