/*
 * Maps a User.SchoolInfo to and from a JSON object with the strings school_name and url and an int
 * year. parse hands each key to parseField and drops unknown keys. serialize writes the strings
 * only when they are non-null, and writes the year every time.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class User$SchoolInfo$$JsonObjectMapper extends JsonMapper<User.SchoolInfo> {
    @Override
    public User.SchoolInfo parse(JsonParser jsonParser) throws IOException {
        User.SchoolInfo object = new User.SchoolInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything that is not an object, JSON null included, is skipped and returns null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Passes over an object or array under an unknown key; it has no effect after scalar
            // values.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(User.SchoolInfo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("school_name".equals(fieldName)) {
            object.schoolName = jsonParser.getValueAsString(null);
        } else if ("url".equals(fieldName)) {
            object.url = jsonParser.getValueAsString(null);
        } else if ("year".equals(fieldName)) {
            // A year given as a string such as "7" is parsed to 7. Null or non-numeric text gives
            // 0.
            object.year = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(User.SchoolInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.schoolName != null) {
            jsonGenerator.writeStringField("school_name", object.schoolName);
        }
        if (object.url != null) {
            jsonGenerator.writeStringField("url", object.url);
        }
        jsonGenerator.writeNumberField("year", object.year);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
