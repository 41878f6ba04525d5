/*
 * Maps one hot comment entry to and from a JSON object with seven string keys and one integer key,
 * position_index. parse reads one field per loop pass through parseField and skips whatever an
 * unknown key holds. serialize writes the keys in alphabetical order and leaves out null strings.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DiscoverHotCommentData$HotCommentItem$$JsonObjectMapper extends JsonMapper<DiscoverHotCommentData.HotCommentItem> {
    @Override
    public DiscoverHotCommentData.HotCommentItem parse(JsonParser jsonParser) throws IOException {
        DiscoverHotCommentData.HotCommentItem obj = new DiscoverHotCommentData.HotCommentItem();
        // A fresh parser has no current token yet, so one is read before the start check. When
        // called from the outer mapper's list loop, the parser already sits on the element.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any element that is not an object gives null, which the outer list stores as a null
        // entry.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(obj, fieldName, jsonParser);
            // For a value that parseField did not consume, such as an object under an unknown key,
            // this moves past its closing token.
            jsonParser.skipChildren();
        }
        return obj;
    }

    @Override
    public void parseField(DiscoverHotCommentData.HotCommentItem obj, String fieldName, JsonParser jsonParser) throws IOException {
        if ("comment_content".equals(fieldName)) {
            // String fields take the value's text, so a number such as 12 becomes "12". A JSON
            // null, an object or an array gives null.
            obj.commentContent = jsonParser.getValueAsString(null);
        } else if ("comment_id".equals(fieldName)) {
            obj.commentId = jsonParser.getValueAsString(null);
        } else if ("cover_img".equals(fieldName)) {
            obj.coverImg = jsonParser.getValueAsString(null);
        } else if ("goods_id".equals(fieldName)) {
            obj.goodsId = jsonParser.getValueAsString(null);
        } else if ("jump_url".equals(fieldName)) {
            obj.jumpUrl = jsonParser.getValueAsString(null);
        } else if ("position_index".equals(fieldName)) {
            // getValueAsInt gives 0 for JSON null or for text that is not a number, while numeric
            // text such as "5" becomes 5.
            obj.positionIndex = jsonParser.getValueAsInt();
        } else if ("title".equals(fieldName)) {
            obj.title = jsonParser.getValueAsString(null);
        } else if ("uid".equals(fieldName)) {
            obj.uid = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(DiscoverHotCommentData.HotCommentItem obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (obj.commentContent != null) {
            jsonGenerator.writeStringField("comment_content", obj.commentContent);
        }
        if (obj.commentId != null) {
            jsonGenerator.writeStringField("comment_id", obj.commentId);
        }
        if (obj.coverImg != null) {
            jsonGenerator.writeStringField("cover_img", obj.coverImg);
        }
        if (obj.goodsId != null) {
            jsonGenerator.writeStringField("goods_id", obj.goodsId);
        }
        if (obj.jumpUrl != null) {
            jsonGenerator.writeStringField("jump_url", obj.jumpUrl);
        }
        // positionIndex is a primitive, so it is always written, as 0 when the input had no
        // position_index.
        jsonGenerator.writeNumberField("position_index", obj.positionIndex);
        if (obj.title != null) {
            jsonGenerator.writeStringField("title", obj.title);
        }
        if (obj.uid != null) {
            jsonGenerator.writeStringField("uid", obj.uid);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
