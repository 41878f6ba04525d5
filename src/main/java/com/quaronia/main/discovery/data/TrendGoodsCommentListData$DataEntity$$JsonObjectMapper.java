/*
 * Maps TrendGoodsCommentListData.DataEntity to JSON without any fields. parse only checks for an
 * object and steps over whatever it contains, and serialize writes at most an empty object.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrendGoodsCommentListData$DataEntity$$JsonObjectMapper extends JsonMapper<TrendGoodsCommentListData.DataEntity> {

    @Override
    public final TrendGoodsCommentListData.DataEntity parse(JsonParser jsonParser) throws IOException {
        // The new entity starts with an empty comments list and a null nextKey, and parsing
        // changes neither of them.
        TrendGoodsCommentListData.DataEntity dataEntity = new TrendGoodsCommentListData.DataEntity();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            dataEntity = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String currentName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                parseField(dataEntity, currentName, jsonParser);
                // Because parseField reads nothing, this call skips every nested value, so the
                // loop simply walks to the closing brace.
                jsonParser.skipChildren();
            }
        }
        return dataEntity;
    }

    // DataEntity declares no JSON fields, so nothing is read.
    @Override
    public final void parseField(TrendGoodsCommentListData.DataEntity dataEntity, String str, JsonParser jsonParser) throws IOException {
    }

    @Override
    public final void serialize(TrendGoodsCommentListData.DataEntity dataEntity, JsonGenerator jsonGenerator, boolean z) throws IOException {
        // With z true the output is {}; with z false nothing at all is written.
        if (z) {
            jsonGenerator.writeStartObject();
        }
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
