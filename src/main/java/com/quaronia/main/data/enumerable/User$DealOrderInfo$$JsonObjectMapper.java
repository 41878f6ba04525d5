/*
 * Maps a User.DealOrderInfo to and from a JSON object. label_str and url fill the label and link
 * strings, and tab_show goes through the shared YesNoConverter in both directions. parse walks the
 * object's keys and hands each one to parseField. serialize writes the strings only when they are
 * non-null, but always passes tab_show to the converter.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class User$DealOrderInfo$$JsonObjectMapper extends JsonMapper<User.DealOrderInfo> {
    /**
     * One static converter is shared by parseField and serialize for every call on this mapper.
     */
    protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

    @Override
    public User.DealOrderInfo parse(JsonParser jsonParser) throws IOException {
        User.DealOrderInfo object = new User.DealOrderInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, JSON null included, is skipped and returns null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(User.DealOrderInfo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("label_str".equals(fieldName)) {
            object.label = jsonParser.getValueAsString(null);
        } else if ("url".equals(fieldName)) {
            // The JSON key is url but the field is link; serialize writes it back under url.
            object.link = jsonParser.getValueAsString(null);
        } else if ("tab_show".equals(fieldName)) {
            object.show = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(User.DealOrderInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.label != null) {
            jsonGenerator.writeStringField("label_str", object.label);
        }
        if (object.link != null) {
            jsonGenerator.writeStringField("url", object.link);
        }
        // This runs even when show is null, so the converter decides how a null flag is written.
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.show, "tab_show", true, jsonGenerator);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
