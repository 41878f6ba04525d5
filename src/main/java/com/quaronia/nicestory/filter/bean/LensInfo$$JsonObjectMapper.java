package com.quaronia.nicestory.filter.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps only the five server keys. isLocal, the paths, order, fileVersion and config stay at their
 * defaults.
 */
public final class LensInfo$$JsonObjectMapper extends JsonMapper<LensInfo> {
    public LensInfo parse(JsonParser jsonParser) throws IOException {
        LensInfo instance = new LensInfo();
        if (jsonParser.Q() == null) {
            jsonParser.T0();
        }
        // Returns null, not an empty LensInfo, when Q() is not START_OBJECT.
        if (jsonParser.Q() != JsonToken.START_OBJECT) {
            jsonParser.p1();
            return null;
        }
        // A key missing from the JSON keeps the field default. name stays "", but id stays null,
        // and hashCode then throws for that instance.
        while (jsonParser.T0() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.P();
            jsonParser.T0();
            parseField(instance, fieldName, jsonParser);
            jsonParser.p1();
        }
        return instance;
    }

    public void parseField(LensInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("icon_url".equals(fieldName)) {
            instance.iconUrl = jsonParser.C0(null);
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.C0(null);
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.C0(null);
        } else if ("resource_url".equals(fieldName)) {
            instance.resourceUrl = jsonParser.C0(null);
        } else if ("var".equals(fieldName)) {
            instance.versions = jsonParser.C0(null);
        }
    }

    public void serialize(LensInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.j1();
        }
        // Null fields write no key, so parsing the output back gives the class default. For
        // example, a null iconUrl comes back as "".
        if (object.iconUrl != null) {
            jsonGenerator.q1("icon_url", object.iconUrl);
        }
        if (object.id != null) {
            jsonGenerator.q1("id", object.id);
        }
        if (object.name != null) {
            jsonGenerator.q1("name", object.name);
        }
        if (object.resourceUrl != null) {
            jsonGenerator.q1("resource_url", object.resourceUrl);
        }
        if (object.versions != null) {
            jsonGenerator.q1("var", object.versions);
        }
        if (writeStartAndEnd) {
            jsonGenerator.u0();
        }
    }
}
