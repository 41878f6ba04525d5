/*
 * Converts the raw comment page, a "comments" array and a "nextkey" string, to and from
 * TrendGoodsCommentListData.DataEntity.Pojo. parse hands each key of the object to parseField,
 * which builds the list by calling the Comment.Pojo mapper once per array element. serialize
 * writes the list element by element through the same mapper, then the key.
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

public final class TrendGoodsCommentListData$DataEntity$Pojo$$JsonObjectMapper extends JsonMapper<TrendGoodsCommentListData.DataEntity.Pojo> {
    /**
     * Used for every element of the comments array, in both directions.
     */
    private static final JsonMapper<TrendGoodsCommentListData.Comment.Pojo> COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCOMMENTLISTDATA_COMMENT_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TrendGoodsCommentListData.Comment.Pojo.class);

    @Override
    public final TrendGoodsCommentListData.DataEntity.Pojo parse(JsonParser jsonParser) throws IOException {
        TrendGoodsCommentListData.DataEntity.Pojo pojo = new TrendGoodsCommentListData.DataEntity.Pojo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            pojo = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String currentName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                parseField(pojo, currentName, jsonParser);
                jsonParser.skipChildren();
            }
        }
        return pojo;
    }

    @Override
    public final void parseField(TrendGoodsCommentListData.DataEntity.Pojo pojo, String str, JsonParser jsonParser) throws IOException {
        ArrayList<TrendGoodsCommentListData.Comment.Pojo> arrayList = null;
        if ("comments".equals(str)) {
            // A comments value that is not an array, such as null, sets comments to null, while []
            // gives an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                arrayList = new ArrayList<>();
                // Each step moves onto the next element's first token, which the Comment.Pojo
                // mapper then reads up to its end.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCOMMENTLISTDATA_COMMENT_POJO__JSONOBJECTMAPPER.parse(jsonParser));
                }
            }
            pojo.comments = arrayList;
        } else if ("nextkey".equals(str)) {
            pojo.nextKey = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public final void serialize(TrendGoodsCommentListData.DataEntity.Pojo pojo, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        List<TrendGoodsCommentListData.Comment.Pojo> list = pojo.comments;
        if (list != null) {
            jsonGenerator.writeFieldName("comments");
            jsonGenerator.writeStartArray();
            for (TrendGoodsCommentListData.Comment.Pojo pojo2 : list) {
                // Null entries are left out, so the written array can be shorter than the list.
                if (pojo2 != null) {
                    COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCOMMENTLISTDATA_COMMENT_POJO__JSONOBJECTMAPPER.serialize(pojo2, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (pojo.nextKey != null) {
            jsonGenerator.writeStringField("nextkey", pojo.nextKey);
        }
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
