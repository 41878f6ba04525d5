/*
 * Converts FeedRect to and from JSON using LoganSquare's mapper on Jackson's streaming parser and
 * generator. parse checks that the parser is on an object, then reads each field name, moves to
 * its value and passes it to parseField, which sets the four known float fields and ignores any
 * other key. The skipChildren call after each field steps past any nested object or array that
 * parseField did not read. serialize writes the four numbers and adds the enclosing braces only
 * when writeStartAndEnd is true, so a parent mapper can embed the fields.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FeedRect$$JsonObjectMapper extends JsonMapper<FeedRect> {
    @Override
    public FeedRect parse(JsonParser jsonParser) throws IOException {
        FeedRect instance = new FeedRect();
        // A new parser has no current token yet, so it is advanced once. A parser already placed
        // on a nested value by a parent mapper is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object yields null after its contents are skipped, so the
        // caller's parser stays aligned. Examples are JSON null and an array.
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
    public void parseField(FeedRect instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("feedHeight".equals(fieldName)) {
            // Doubles are narrowed to float. A value Jackson cannot convert to a number becomes 0.
            instance.feedHeight = (float) jsonParser.getValueAsDouble();
        } else if ("feedOffsetX".equals(fieldName)) {
            instance.feedOffsetX = (float) jsonParser.getValueAsDouble();
        } else if ("feedOffsetY".equals(fieldName)) {
            instance.feedOffsetY = (float) jsonParser.getValueAsDouble();
        } else if ("feedWidth".equals(fieldName)) {
            instance.feedWidth = (float) jsonParser.getValueAsDouble();
        } 
    }

    @Override
    public void serialize(FeedRect object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        
        // Each of the four fields is always written, even when it is 0, because a primitive float
        // has no null state.
        jsonGenerator.writeNumberField("feedHeight", object.feedHeight);
        
        jsonGenerator.writeNumberField("feedOffsetX", object.feedOffsetX);
        
        jsonGenerator.writeNumberField("feedOffsetY", object.feedOffsetY);
        
        jsonGenerator.writeNumberField("feedWidth", object.feedWidth);
        
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
