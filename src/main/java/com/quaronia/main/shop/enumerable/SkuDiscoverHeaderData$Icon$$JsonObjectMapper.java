/*
 * Converts an icon description between JSON and SkuDiscoverHeaderData.Icon, made up of two integer
 * sizes plus an icon string, text and text colour.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class SkuDiscoverHeaderData$Icon$$JsonObjectMapper extends JsonMapper<SkuDiscoverHeaderData.Icon> {

    @Override
    public SkuDiscoverHeaderData.Icon parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        SkuDiscoverHeaderData.Icon instance = new SkuDiscoverHeaderData.Icon();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, including JSON null, returns null. Otherwise parseField
        // reads each key, and any object or array value it leaves unread is skipped.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SkuDiscoverHeaderData.Icon instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        // height and width use getValueAsInt, which gives 0 for null or non-numeric text and
        // truncates a decimal such as 24.7 to 24.
        if ("height".equals(fieldName)) {
            instance.height = jsonParser.getValueAsInt();
        } else if ("icon".equals(fieldName)) {
            instance.icon = jsonParser.getValueAsString(null);
        } else if ("text".equals(fieldName)) {
            instance.text = jsonParser.getValueAsString(null);
        } else if ("text_color".equals(fieldName)) {
            // The JSON key text_color maps to the textColor field.
            instance.textColor = jsonParser.getValueAsString(null);
        } else if ("width".equals(fieldName)) {
            instance.width = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(SkuDiscoverHeaderData.Icon object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // height and width are always written, even when 0, while the three strings are written
        // only when they are not null.
        jsonGenerator.writeNumberField("height", object.height);
        if (object.icon != null) {
            jsonGenerator.writeStringField("icon", object.icon);
        }
        if (object.text != null) {
            jsonGenerator.writeStringField("text", object.text);
        }
        if (object.textColor != null) {
            jsonGenerator.writeStringField("text_color", object.textColor);
        }
        jsonGenerator.writeNumberField("width", object.width);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
