/*
 * Maps DetailSize.Pojo to and from JSON. content is a string, is_special_size goes through
 * YesNoConverter into a boolean, and params is a flat object of string values held in a HashMap.
 * parse drives the field loop, and parseField fills one field for each key it knows. serialize
 * writes the same keys, with params as a nested object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class DetailSize$Pojo$$JsonObjectMapper extends JsonMapper<DetailSize.Pojo> {
    protected static final YesNoConverter yesNoConverter = new YesNoConverter();

    @Override
    public DetailSize.Pojo parse(JsonParser jsonParser) throws IOException {
        DetailSize.Pojo obj = new DetailSize.Pojo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything that is not an object is skipped and gives a null Pojo rather than an empty
        // one.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(obj, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return obj;
    }

    @Override
    public void parseField(DetailSize.Pojo obj, String fieldName, JsonParser jsonParser) throws IOException {
        if ("content".equals(fieldName)) {
            obj.content = jsonParser.getValueAsString(null);
        } else if ("is_special_size".equals(fieldName)) {
            // The converter's Boolean is unboxed into the primitive field, which stays false while
            // the key is absent.
            obj.specialSize = yesNoConverter.parse(jsonParser).booleanValue();
        } else if ("params".equals(fieldName)) {
            // params must be a JSON object. Any other value, JSON null included, leaves params
            // null, and the skipChildren call in parse then passes over an array.
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                HashMap<String, String> map = new HashMap<String, String>();
                // Each pass reads one key and then its value. For example,
                // {"size":"M","checked":"yes"} becomes a map with size=M and checked=yes. A
                // repeated key keeps its last value, because put replaces the earlier one.
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String key = jsonParser.getText();
                    jsonParser.nextToken();
                    // A JSON null is stored as a null value under its key, so the key stays
                    // present in the map.
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        map.put(key, null);
                    } else {
                        map.put(key, jsonParser.getValueAsString(null));
                    }
                }
                obj.params = map;
            } else {
                obj.params = null;
            }
        }
    }

    @Override
    public void serialize(DetailSize.Pojo obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (obj.content != null) {
            jsonGenerator.writeStringField("content", obj.content);
        }
        // specialSize is always handed to the converter, and the true flag has the converter write
        // the is_special_size key itself.
        yesNoConverter.serialize(obj.specialSize, "is_special_size", true, jsonGenerator);
        Map<String, String> params = obj.params;
        if (params != null) {
            jsonGenerator.writeFieldName("params");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries follow the HashMap's iteration order, which is not fixed, so the key
                // order in the output can differ from the input.
                jsonGenerator.writeFieldName(entry.getKey().toString());
                // For a null value a JSON null is written.
                if (entry.getValue() != null) {
                    jsonGenerator.writeString(entry.getValue());
                } else {
                    jsonGenerator.writeNull();
                }
            }
            jsonGenerator.writeEndObject();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
