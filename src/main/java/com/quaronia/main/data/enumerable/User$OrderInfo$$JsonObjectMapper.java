/*
 * Maps a User.OrderInfo to and from a JSON object. url fills clickAction, label_str fills label,
 * and tab_show goes through the shared YesNoConverter. parse routes each key to parseField.
 * serialize writes the two strings when they are non-null and always hands tabShow to the
 * converter.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class User$OrderInfo$$JsonObjectMapper extends JsonMapper<User.OrderInfo> {
    /**
     * Shared by parseField and serialize for the tab_show flag on every call.
     */
    protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

    @Override
    public User.OrderInfo parse(JsonParser jsonParser) throws IOException {
        User.OrderInfo object = new User.OrderInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // A value that is not an object, JSON null included, gives null rather than an empty
            // OrderInfo.
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Jumps over an object or array under an unknown key; after a scalar value it does
            // nothing.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(User.OrderInfo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("url".equals(fieldName)) {
            object.clickAction = jsonParser.getValueAsString(null);
        } else if ("label_str".equals(fieldName)) {
            object.label = jsonParser.getValueAsString(null);
        } else if ("tab_show".equals(fieldName)) {
            object.tabShow = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(User.OrderInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.clickAction != null) {
            jsonGenerator.writeStringField("url", object.clickAction);
        }
        if (object.label != null) {
            jsonGenerator.writeStringField("label_str", object.label);
        }
        // This runs whether or not tabShow is null, so the converter decides what a null flag
        // becomes in the output.
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.tabShow, "tab_show", true, jsonGenerator);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
