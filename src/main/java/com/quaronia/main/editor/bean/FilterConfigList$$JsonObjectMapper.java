/*
 * Converts FilterConfigList objects to and from JSON under the key "list" by reading and writing
 * tokens through Jackson. parse checks that the input starts with an object, then hands each field
 * to parseField. parseField builds the list by calling the FilterConfig mapper once per array
 * element. serialize writes the same key back through that mapper. The FilterConfig mapper is
 * looked up once from LoganSquare when the class loads, and every call shares it.
 */
package com.quaronia.main.editor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FilterConfigList$$JsonObjectMapper extends JsonMapper<FilterConfigList> {
    private static final JsonMapper<FilterConfigList.FilterConfig> COM_NICE_MAIN_EDITOR_BEAN_FILTERCONFIGLIST_FILTERCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(FilterConfigList.FilterConfig.class);

    @Override
    public FilterConfigList parse(JsonParser jsonParser) throws IOException {
        FilterConfigList instance = new FilterConfigList();
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one. A parser already positioned, as when this mapper is called for a nested
        // value, is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any other value, such as JSON null or a string, gives null. skipChildren steps over it
        // only when it is an object or array, so the caller stays aligned on the next token.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each round reads the field name, then advances onto its value, so parseField sees the
        // value's first token.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Moves past the whole value when parseField ignored an object or array. After a field
            // that was fully read, the parser already sits on its closing token and nothing is
            // skipped.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(FilterConfigList instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("list".equals(fieldName)) {
            // Any non-array value, including JSON null, sets the list to null rather than leaving
            // an earlier one in place.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<FilterConfigList.FilterConfig> collection1 = new ArrayList<FilterConfigList.FilterConfig>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A null element in the array comes back as null from the nested parse and is
                    // kept, so [null, {...}] yields a list of size 2.
                    FilterConfigList.FilterConfig item1 = COM_NICE_MAIN_EDITOR_BEAN_FILTERCONFIGLIST_FILTERCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
                    collection1.add(item1);
                }
                instance.filterConfigs = collection1;
            } else {
                instance.filterConfigs = null;
            }
        }
    }

    @Override
    public void serialize(FilterConfigList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When false, the caller has already opened the enclosing object, and only the fields are
        // written.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        List<FilterConfigList.FilterConfig> lslist = object.filterConfigs;
        // A null list writes no "list" key at all, while an empty list writes "list": [].
        if (lslist != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();

            for (FilterConfigList.FilterConfig lslistElement : lslist) {
                // Null elements are dropped, so a parsed list of size 2 holding one null is
                // written back with one element.
                if (lslistElement != null) {
                    COM_NICE_MAIN_EDITOR_BEAN_FILTERCONFIGLIST_FILTERCONFIG__JSONOBJECTMAPPER.serialize(lslistElement, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
