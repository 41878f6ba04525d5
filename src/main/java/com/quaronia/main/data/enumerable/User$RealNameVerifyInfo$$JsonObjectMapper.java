/*
 * Maps a User.RealNameVerifyInfo to and from a JSON object holding an int status and a string
 * status_text. parse sends each key to parseField. serialize always writes status, but leaves out
 * status_text when it is null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class User$RealNameVerifyInfo$$JsonObjectMapper extends JsonMapper<User.RealNameVerifyInfo> {
    @Override
    public User.RealNameVerifyInfo parse(JsonParser jsonParser) throws IOException {
        User.RealNameVerifyInfo object = new User.RealNameVerifyInfo();
        // Moves onto the first token when the parser has not started yet.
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
            parseField(object, fieldName, jsonParser);
            // Skips nested objects or arrays under unrecognised keys, so the loop stays on key
            // boundaries.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(User.RealNameVerifyInfo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("status".equals(fieldName)) {
            // A null or non-numeric status becomes 0, while a numeric string such as "2" becomes
            // 2.
            object.status = jsonParser.getValueAsInt();
        } else if ("status_text".equals(fieldName)) {
            object.statusText = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(User.RealNameVerifyInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("status", object.status);
        if (object.statusText != null) {
            jsonGenerator.writeStringField("status_text", object.statusText);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
