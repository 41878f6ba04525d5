/*
 * Reads and writes the JSON form of LensConfig for LoganSquare, mapping just the key guidString to
 * effectGuide. parse steps through one JSON object and passes each value to parseField. serialize
 * writes the object back and leaves the key out when effectGuide is null.
 */
package com.quaronia.nicestory.filter.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LensConfig$$JsonObjectMapper extends JsonMapper<LensConfig> {
    public LensConfig parse(JsonParser jsonParser) throws IOException {
        LensConfig instance = new LensConfig();
        // A fresh parser has no current token yet, so it is moved once; a parser already on the
        // object is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as a JSON null or an array, is skipped whole and
        // gives null rather than an empty LensConfig.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips a nested object or array under a key parseField ignored, so the next nextToken
            // lands on the following key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(LensConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("guidString".equals(fieldName)) {
            instance.effectGuide = jsonParser.getValueAsString(null);
        }
    }

    public void serialize(LensConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.effectGuide != null) {
            jsonGenerator.writeStringField("guidString", object.effectGuide);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
