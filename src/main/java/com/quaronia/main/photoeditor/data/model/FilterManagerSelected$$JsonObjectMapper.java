package com.quaronia.main.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FilterManagerSelected$$JsonObjectMapper extends JsonMapper<FilterManagerSelected> {
    @Override
    public FilterManagerSelected parse(JsonParser jsonParser) throws IOException {
        FilterManagerSelected instance = new FilterManagerSelected();
        if (jsonParser.Q() == null) {
            jsonParser.T0();
        }
        // Anything other than START_OBJECT here gives null, not an empty instance, so callers must
        // handle null.
        if (jsonParser.Q() != JsonToken.START_OBJECT) {
            jsonParser.p1();
            return null;
        }
        while (jsonParser.T0() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.P();
            jsonParser.T0();
            // Keys that parseField does not list change nothing, so their fields keep their
            // defaults of 0, false or null.
            parseField(instance, fieldName, jsonParser);
            jsonParser.p1();
        }
        return instance;
    }

    @Override
    public void parseField(FilterManagerSelected instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            instance.setId(jsonParser.x0());
        } else if ("index".equals(fieldName)) {
            instance.setIndex(jsonParser.x0());
        } else if ("isChecked".equals(fieldName)) {
            instance.setChecked(jsonParser.t0());
        } else if ("name".equals(fieldName)) {
            instance.setName(jsonParser.C0(null));
        }
    }

    @Override
    public void serialize(FilterManagerSelected object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, only the fields are written, so the caller must already
        // have opened the enclosing object.
        if (writeStartAndEnd) {
            jsonGenerator.j1();
        }
        jsonGenerator.L0("id", object.getId());
        jsonGenerator.L0("index", object.getIndex());
        jsonGenerator.r0("isChecked", object.isChecked());
        // A null name is left out of the output entirely. Parsing that output leaves name null
        // again, so the round trip holds.
        if (object.getName() != null) {
            jsonGenerator.q1("name", object.getName());
        }
        if (writeStartAndEnd) {
            jsonGenerator.u0();
        }
    }
}
