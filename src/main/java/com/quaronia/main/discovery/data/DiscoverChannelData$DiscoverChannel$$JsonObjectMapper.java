/*
 * Reads and writes one DiscoverChannel JSON object with Jackson's streaming API. parse drives the
 * same field loop as the outer channel-data mapper. parseField maps api, hot_search, type, logo
 * and text straight to string fields, allow_search through YesNoConverter, and the param object
 * into a string-to-string HashMap. serialize writes the fields back under the same keys and skips
 * null strings and a null map.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class DiscoverChannelData$DiscoverChannel$$JsonObjectMapper extends JsonMapper<DiscoverChannelData.DiscoverChannel> {
    /**
     * One converter instance is shared by all parse and serialize calls for allow_search.
     */
    protected static final YesNoConverter YESNOCONVERTER = new YesNoConverter();

    @Override
    public DiscoverChannelData.DiscoverChannel parse(JsonParser jsonParser)  throws IOException {
        DiscoverChannelData.DiscoverChannel instance = new DiscoverChannelData.DiscoverChannel();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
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
    public void parseField(DiscoverChannelData.DiscoverChannel instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("api".equals(fieldName)) {
            instance.api = jsonParser.getValueAsString(null);
        } else if ("allow_search".equals(fieldName)) {
            // The converter's Boolean result is unboxed into the primitive field.
            instance.allowSearch = YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("hot_search".equals(fieldName)) {
            instance.hotSearch = jsonParser.getValueAsString(null);
        } else if ("type".equals(fieldName)) {
            // A JSON null here replaces the field's index default with null. Only a missing key
            // leaves the default in place.
            instance.type = jsonParser.getValueAsString(null);
        } else if ("logo".equals(fieldName)) {
            instance.logo = jsonParser.getValueAsString(null);
        } else if ("param".equals(fieldName)) {
            // The JSON key is param but the field is params. Values are read as plain strings, not
            // through the Param mapper, and a non-object value sets the map to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                HashMap<String, String> map1 = new HashMap<String, String>();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    // On a field-name token, getText returns the key. A repeated key replaces the
                    // earlier value because HashMap.put overwrites.
                    String key2 = jsonParser.getText();
                    jsonParser.nextToken();
                    String value1;
                                        // A JSON null is kept as a null map value, so its key
                                        // survives and serialize writes it back as null.
                                        if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value1 = null;
                    } else {
                        value1 = jsonParser.getValueAsString(null);
                    }

                    map1.put(key2, value1);
                }
                instance.params = map1;
            } else {
                instance.params = null;
            }
        } else if ("text".equals(fieldName)) {
            instance.text = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(DiscoverChannelData.DiscoverChannel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        String api = object.api;
        if (api != null) {
            jsonGenerator.writeStringField("api", api);
        }
        // allow_search goes to the converter with no null check, since the field is a primitive
        // boolean.
        YESNOCONVERTER.serialize(object.allowSearch, "allow_search", true, jsonGenerator);
        String hotSearch = object.hotSearch;
        if (hotSearch != null) {
            jsonGenerator.writeStringField("hot_search", hotSearch);
        }
        String type = object.type;
        if (type != null) {
            jsonGenerator.writeStringField("type", type);
        }
        String logo = object.logo;
        if (logo != null) {
            jsonGenerator.writeStringField("logo", logo);
        }
        HashMap<String, String> lsparams =  object.params;
        if (lsparams != null) {
            jsonGenerator.writeFieldName("param");
            jsonGenerator.writeStartObject();
            // HashMap iteration order is unspecified, so param keys may be written in a different
            // order from the one they were read in.
            for (Map.Entry<String, String> entry : lsparams.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                if (entry.getValue() != null) {
                    jsonGenerator.writeString(entry.getValue());
                } else {
                    jsonGenerator.writeNull();
                }
            }
            jsonGenerator.writeEndObject();
        }

        String text = object.text;
        if (text != null) {
            jsonGenerator.writeStringField("text", text);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
