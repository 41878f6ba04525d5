package com.quaronia.nicestory.filter.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes only "guidString"; parseField ignores every other key.
 */
public final class LensConfig$$JsonObjectMapper extends JsonMapper<LensConfig> {
    public LensConfig parse(JsonParser jsonParser) throws IOException {
        LensConfig instance = new LensConfig();
        if (jsonParser.Q() == null) {
            jsonParser.T0();
        }
        // Returns null, not an empty LensConfig, when Q() is not START_OBJECT.
        if (jsonParser.Q() != JsonToken.START_OBJECT) {
            jsonParser.p1();
            return null;
        }
        while (jsonParser.T0() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.P();
            jsonParser.T0();
            parseField(instance, fieldName, jsonParser);
            jsonParser.p1();
        }
        return instance;
    }

    public void parseField(LensConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("guidString".equals(fieldName)) {
            instance.effectGuide = jsonParser.C0(null);
        }
    }

    public void serialize(LensConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.j1();
        }
        // A null effectGuide writes no key, so parsing the output back leaves effectGuide null
        // again.
        if (object.effectGuide != null) {
            jsonGenerator.q1("guidString", object.effectGuide);
        }
        if (writeStartAndEnd) {
            jsonGenerator.u0();
        }
    }
}
