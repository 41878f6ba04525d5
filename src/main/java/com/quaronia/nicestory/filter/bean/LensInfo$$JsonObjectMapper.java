/*
 * Maps LensInfo to and from JSON for LoganSquare, covering only the keys id, name, icon_url, var
 * and resource_url; no other LensInfo field appears in the JSON. parse walks one object and lets
 * parseField set the field that matches each key. serialize writes each key only when its field is
 * non-null.
 */
package com.quaronia.nicestory.filter.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LensInfo$$JsonObjectMapper extends JsonMapper<LensInfo> {
    public LensInfo parse(JsonParser jsonParser) throws IOException {
        LensInfo instance = new LensInfo();
        // A fresh parser has no current token, so it is moved once before the object check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, such as JSON null, is skipped and gives null rather than
        // a LensInfo.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips nested values under keys that parseField does not handle, so unknown keys with
            // object or array values cannot break the loop.
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(LensInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("icon_url".equals(fieldName)) {
            // A JSON null here sets iconUrl to null and replaces the "" that LensInfo starts with.
            instance.iconUrl = jsonParser.getValueAsString(null);
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsString(null);
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        } else if ("resource_url".equals(fieldName)) {
            instance.resourceUrl = jsonParser.getValueAsString(null);
        } else if ("var".equals(fieldName)) {
            // The JSON key var fills the field versions.
            instance.versions = jsonParser.getValueAsString(null);
        }
    }

    public void serialize(LensInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // LensInfo starts these strings as "", so an untouched object still writes them as empty
        // strings; only fields that are actually null are left out.
        if (object.iconUrl != null) {
            jsonGenerator.writeStringField("icon_url", object.iconUrl);
        }
        if (object.id != null) {
            jsonGenerator.writeStringField("id", object.id);
        }
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        if (object.resourceUrl != null) {
            jsonGenerator.writeStringField("resource_url", object.resourceUrl);
        }
        if (object.versions != null) {
            jsonGenerator.writeStringField("var", object.versions);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
