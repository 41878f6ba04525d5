/*
 * Maps a User.VerifyInfo to and from a JSON object. click_url, verify_des and verify_text fill the
 * clickUrl, description and text strings, and verify_type fills an int. parse routes each key to
 * parseField. serialize writes the strings only when they are non-null, and writes verify_type
 * every time.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class User$VerifyInfo$$JsonObjectMapper extends JsonMapper<User.VerifyInfo> {
    @Override
    public User.VerifyInfo parse(JsonParser jsonParser) throws IOException {
        User.VerifyInfo object = new User.VerifyInfo();
        // Moves onto the first token when the parser has not started reading yet.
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
            // Skips an object or array under an unknown key, so the next pass starts at a key.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(User.VerifyInfo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("click_url".equals(fieldName)) {
            object.clickUrl = jsonParser.getValueAsString(null);
        } else if ("verify_des".equals(fieldName)) {
            object.description = jsonParser.getValueAsString(null);
        } else if ("verify_text".equals(fieldName)) {
            object.text = jsonParser.getValueAsString(null);
        } else if ("verify_type".equals(fieldName)) {
            // A null or non-numeric verify_type becomes 0; a numeric string like "1" becomes 1.
            object.verifyType = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(User.VerifyInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When writeStartAndEnd is false, the caller owns the surrounding braces and only the
        // fields are written.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.clickUrl != null) {
            jsonGenerator.writeStringField("click_url", object.clickUrl);
        }
        if (object.description != null) {
            jsonGenerator.writeStringField("verify_des", object.description);
        }
        if (object.text != null) {
            jsonGenerator.writeStringField("verify_text", object.text);
        }
        jsonGenerator.writeNumberField("verify_type", object.verifyType);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
