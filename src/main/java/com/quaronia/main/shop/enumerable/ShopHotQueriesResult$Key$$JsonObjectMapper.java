/*
 * LoganSquare mapper for ShopHotQueriesResult.Key. It reads and writes the single content field
 * over Jackson's streaming API, using the same field loop as the enclosing result's mapper.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ShopHotQueriesResult$Key$$JsonObjectMapper extends JsonMapper<ShopHotQueriesResult.Key> {

    @Override
    public ShopHotQueriesResult.Key parse(JsonParser jsonParser) throws IOException {
        ShopHotQueriesResult.Key instance = new ShopHotQueriesResult.Key();
        // Advances to the first token when parsing starts at the beginning of a stream.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Returns null for non-objects; this is how an array element such as 5 becomes a null list
        // entry.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested value left over from an unknown field so the next iteration lands
            // on a field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ShopHotQueriesResult.Key instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("content".equals(fieldName)) {
            // Scalars are read as text, for example true becomes "true"; objects, arrays and JSON
            // null give null.
            instance.content = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(ShopHotQueriesResult.Key object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // A null content is omitted, so such a Key serializes as {}.
        if (object.content != null) {
            jsonGenerator.writeStringField("content", object.content);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
