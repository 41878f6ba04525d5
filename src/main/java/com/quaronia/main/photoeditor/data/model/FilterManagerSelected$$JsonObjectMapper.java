/*
 * Converts FilterManagerSelected to and from JSON with a streaming parser and generator. parse
 * walks the fields of one object and hands each value to parseField, which stores it through the
 * matching setter, while serialize writes the same four keys back; the key strings in both methods
 * must stay in step with the @JsonField names on the model.
 */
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
        // A fresh parser has no current token yet, so it is advanced once; a parser already
        // sitting on the object, as when another mapper calls in, is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object, such as a JSON null or an array, gives null, and
        // skipChildren first moves past an array so the caller's parser stays aligned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // For an unknown key whose value is an object or array, this skips the whole value;
            // for scalars it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(FilterManagerSelected instance, String fieldName, JsonParser jsonParser) throws IOException {
        // getValueAsInt gives 0 and getValueAsBoolean gives false for values they cannot convert,
        // so a bad field leaves a default instead of failing; a quoted "5" still becomes 5.
        if ("id".equals(fieldName)) {
            instance.setId(jsonParser.getValueAsInt());
        } else if ("index".equals(fieldName)) {
            instance.setIndex(jsonParser.getValueAsInt());
        } else if ("isChecked".equals(fieldName)) {
            instance.setChecked(jsonParser.getValueAsBoolean());
        } else if ("name".equals(fieldName)) {
            instance.setName(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(FilterManagerSelected object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("id", object.getId());
        jsonGenerator.writeNumberField("index", object.getIndex());
        jsonGenerator.writeBooleanField("isChecked", object.isChecked());
        // A null name is left out, and parse then leaves name null because that key is absent.
        if (object.getName() != null) {
            jsonGenerator.writeStringField("name", object.getName());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
