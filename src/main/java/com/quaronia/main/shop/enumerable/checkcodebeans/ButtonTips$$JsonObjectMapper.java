/*
 * Converts ButtonTips to and from a JSON object with the keys bg_color, ft_color and title, using
 * a streaming Jackson parser and generator. parse walks the object key by key and hands each value
 * to parseField, while serialize writes only the fields that are not null.
 */
package com.quaronia.main.shop.enumerable.checkcodebeans;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ButtonTips$$JsonObjectMapper extends JsonMapper<ButtonTips> {
    @Override
    public ButtonTips parse(JsonParser jsonParser) throws IOException {
        ButtonTips instance = new ButtonTips();
        // A fresh parser has no current token, so one step is taken to reach the opening brace; a
        // parser a caller has already positioned, as for a nested field, is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as a JSON null or a string, is skipped and gives
        // null, not an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves onto the value, and skipChildren then steps over any object or array left
            // unread, so unknown keys are ignored.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ButtonTips instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("bg_color".equals(fieldName)) {
            instance.setBgColor(jsonParser.getValueAsString(null));
        } else if ("ft_color".equals(fieldName)) {
            instance.setFtColor(jsonParser.getValueAsString(null));
        } else if ("title".equals(fieldName)) {
            instance.setTitle(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(ButtonTips object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, the fields go into an object the caller has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getBgColor() != null) {
            jsonGenerator.writeStringField("bg_color", object.getBgColor());
        }
        if (object.getFtColor() != null) {
            jsonGenerator.writeStringField("ft_color", object.getFtColor());
        }
        if (object.getTitle() != null) {
            jsonGenerator.writeStringField("title", object.getTitle());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
