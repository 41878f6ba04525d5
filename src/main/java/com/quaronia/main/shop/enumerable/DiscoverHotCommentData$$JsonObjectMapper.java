/*
 * Maps DiscoverHotCommentData to and from JSON. parse runs the field loop, and parseField fills
 * the two strings and the new_style flag, the flag through YesNoConverter. For comment_list it
 * hands each array element to the HotCommentItem mapper, which LoganSquare supplies once when the
 * class loads. serialize writes the same keys, nesting each list item's object inside a JSON
 * array.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DiscoverHotCommentData$$JsonObjectMapper extends JsonMapper<DiscoverHotCommentData> {
    protected static final YesNoConverter yesNoConverter = new YesNoConverter();

    private static final JsonMapper<DiscoverHotCommentData.HotCommentItem> hotCommentItemMapper = LoganSquare.mapperFor(DiscoverHotCommentData.HotCommentItem.class);

    @Override
    public DiscoverHotCommentData parse(JsonParser jsonParser) throws IOException {
        DiscoverHotCommentData obj = new DiscoverHotCommentData();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object input is skipped whole and yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(obj, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return obj;
    }

    @Override
    public void parseField(DiscoverHotCommentData obj, String fieldName, JsonParser jsonParser) throws IOException {
        if ("comment_list".equals(fieldName)) {
            // comment_list must be an array; any other value, JSON null included, leaves the list
            // null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<DiscoverHotCommentData.HotCommentItem> list = new ArrayList<DiscoverHotCommentData.HotCommentItem>();
                // The item mapper leaves the parser on the element's last token, so nextToken here
                // moves to the next element or to the closing bracket. An element that is not an
                // object, such as null, is added as a null entry: [{"uid":"7"},null] gives a list
                // of size 2.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(hotCommentItemMapper.parse(jsonParser));
                }
                obj.commentList = list;
            } else {
                obj.commentList = null;
            }
        } else if ("hot_search_icon".equals(fieldName)) {
            obj.hotSearchIcon = jsonParser.getValueAsString(null);
        } else if ("icon_text".equals(fieldName)) {
            obj.iconText = jsonParser.getValueAsString(null);
        } else if ("new_style".equals(fieldName)) {
            // The converter's Boolean is unboxed into the primitive newStyle, which stays false
            // while the key is absent.
            obj.newStyle = yesNoConverter.parse(jsonParser).booleanValue();
        }
    }

    @Override
    public void serialize(DiscoverHotCommentData obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<DiscoverHotCommentData.HotCommentItem> commentList = obj.commentList;
        if (commentList != null) {
            jsonGenerator.writeFieldName("comment_list");
            jsonGenerator.writeStartArray();
            for (DiscoverHotCommentData.HotCommentItem item : commentList) {
                // Null entries are left out, so the two-entry list above is written back with one
                // object. A list that is parsed and written again can therefore shrink.
                if (item != null) {
                    hotCommentItemMapper.serialize(item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (obj.hotSearchIcon != null) {
            jsonGenerator.writeStringField("hot_search_icon", obj.hotSearchIcon);
        }
        if (obj.iconText != null) {
            jsonGenerator.writeStringField("icon_text", obj.iconText);
        }
        // newStyle is always passed to the converter, and the true flag has the converter write
        // the new_style key itself.
        yesNoConverter.serialize(obj.newStyle, "new_style", true, jsonGenerator);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
