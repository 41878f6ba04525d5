/*
 * Reads and writes one filter entry as a JSON object with the keys "id", "index" and "selected".
 * It follows the same token loop as the list mapper, which calls it for each array element. The
 * "selected" flag passes through the project's YesNoConverter in both directions, and one
 * converter instance is shared by all calls.
 */
package com.quaronia.main.editor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class FilterConfigList$FilterConfig$$JsonObjectMapper extends JsonMapper<FilterConfigList.FilterConfig> {
    protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

    @Override
    public FilterConfigList.FilterConfig parse(JsonParser jsonParser) throws IOException {
        FilterConfigList.FilterConfig instance = new FilterConfigList.FilterConfig();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Returns null for JSON null or any non-object value, which is how null array elements
        // reach the list.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(FilterConfigList.FilterConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            // JSON null gives a null id.
            instance.id = jsonParser.getValueAsString(null);
        } else if ("index".equals(fieldName)) {
            // getValueAsInt falls back to 0 when the value cannot be read as a number.
            instance.index = jsonParser.getValueAsInt();
        } else if ("selected".equals(fieldName)) {
            // The converter returns a boxed Boolean, which is unboxed into the primitive field.
            instance.selected = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
        }
    }

    @Override
    public void serialize(FilterConfigList.FilterConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // A null id is left out, while index is always written, so a default entry serializes with
        // index 0.
        if (object.id != null) {
            jsonGenerator.writeStringField("id", object.id);
        }

        jsonGenerator.writeNumberField("index", object.index);
        // The converter writes both the key and the value itself.
        YES_NO_CONVERTER.serialize(object.selected, "selected", true, jsonGenerator);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
