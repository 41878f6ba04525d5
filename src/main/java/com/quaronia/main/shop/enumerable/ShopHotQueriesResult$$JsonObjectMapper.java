/*
 * LoganSquare mapper for ShopHotQueriesResult over a streaming Jackson parser and generator. parse
 * walks the object's fields and hands each value to parseField, which fills hotKeys and
 * searchTips. Elements of the hot_keys array are delegated to the Key mapper. serialize writes
 * only non-null fields, and writeStartAndEnd decides whether it opens and closes the object
 * itself.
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

public final class ShopHotQueriesResult$$JsonObjectMapper extends JsonMapper<ShopHotQueriesResult> {
    /**
     * Looked up once and shared for both parsing and writing list elements.
     */
    static private final JsonMapper<ShopHotQueriesResult.Key> keyMapper = LoganSquare.mapperFor(ShopHotQueriesResult.Key.class);

    @Override
    public ShopHotQueriesResult parse(JsonParser jsonParser) throws IOException {
        ShopHotQueriesResult instance = new ShopHotQueriesResult();
        // At the start of a stream there is no current token yet, so it advances to the first one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input such as a JSON null or an array is skipped whole and yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name to its value before parseField reads it.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Discards any nested value parseField left unread, such as an unknown object field,
            // so the loop resumes at the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ShopHotQueriesResult instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("hot_keys".equals(fieldName)) {
            // Any non-array value, including JSON null, sets hotKeys to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ShopHotQueriesResult.Key> list = new ArrayList<ShopHotQueriesResult.Key>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // The Key mapper returns null for non-object elements, so [{"content":"a"},5]
                    // yields a list holding a Key with content a followed by null.
                    list.add(keyMapper.parse(jsonParser));
                }
                instance.hotKeys = list;
            } else {
                instance.hotKeys = null;
            }
        } else if ("search_tips".equals(fieldName)) {
            // Scalars come back as text, for example 5 becomes "5"; objects, arrays and JSON null
            // give null.
            instance.searchTips = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(ShopHotQueriesResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        List<ShopHotQueriesResult.Key> lslist = object.hotKeys;
        if (lslist != null) {
            jsonGenerator.writeFieldName("hot_keys");
            jsonGenerator.writeStartArray();
            for (ShopHotQueriesResult.Key lsobject : lslist) {
                // Null list elements are left out of the output.
                if (lsobject != null) {
                    keyMapper.serialize(lsobject, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.searchTips != null) {
            jsonGenerator.writeStringField("search_tips", object.searchTips);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
