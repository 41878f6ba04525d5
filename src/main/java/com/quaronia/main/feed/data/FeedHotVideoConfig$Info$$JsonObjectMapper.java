/*
 * LoganSquare mapper for FeedHotVideoConfig.Info. It reads the api and name strings from a JSON
 * object, ignores other fields, and writes back only the strings that are non-null.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FeedHotVideoConfig$Info$$JsonObjectMapper extends JsonMapper<FeedHotVideoConfig
        .Info> {
    @Override
    public FeedHotVideoConfig.Info parse(JsonParser jsonParser) throws
            IOException {
        FeedHotVideoConfig.Info object = new FeedHotVideoConfig.Info();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, including JSON null, is skipped and parses to null, which
        // leaves the parent's info null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        } 
        // Each pass reads a field name, steps to its value, lets parseField read it and skips any
        // nested value left unread.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(FeedHotVideoConfig.Info object, String fieldName, JsonParser jsonParser) throws
            IOException {
        if ("api".equals(fieldName)) {
            // A JSON null or a non-scalar value leaves the field null.
            object.api = jsonParser.getValueAsString((String) null);
        } else if ("name".equals(fieldName)) {
            object.name = jsonParser.getValueAsString((String) null);
        }
    }

    @Override
    public void serialize(FeedHotVideoConfig.Info object, JsonGenerator jsonGenerator,
                          boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, only the fields are written, for a caller that has already
        // opened the object.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.api != null) {
            jsonGenerator.writeStringField("api", object.api);
        }
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
