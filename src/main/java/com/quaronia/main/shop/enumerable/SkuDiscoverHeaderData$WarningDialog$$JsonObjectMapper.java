/*
 * Converts a warning dialog between a JSON object and a WarningDialog with text, image URL, width,
 * height and a visibility flag. parse loops over the object's fields through parseField, and one
 * shared YesNoConverter both reads and writes the "isVisible" value. serialize always writes
 * width, height and the flag, and omits null text or a null image URL.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SkuDiscoverHeaderData$WarningDialog$$JsonObjectMapper extends JsonMapper<SkuDiscoverHeaderData.WarningDialog> {
    protected static final YesNoConverter yesNoConverter = new YesNoConverter();

    @Override
    public SkuDiscoverHeaderData.WarningDialog parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        SkuDiscoverHeaderData.WarningDialog instance = new SkuDiscoverHeaderData.WarningDialog();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A fresh parser is first moved onto its first token; any non-object value, such as JSON
        // null, then yields null.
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
    public void parseField(SkuDiscoverHeaderData.WarningDialog instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        if ("height".equals(fieldName)) {
            // getValueAsInt yields 0 for a null or non-numeric value, and serialize always writes
            // both sizes, so "height": null comes back out as "height":0.
            instance.height = jsonParser.getValueAsInt();
        } else if ("img_url".equals(fieldName)) {
            instance.imgUrl = jsonParser.getValueAsString(null);
        } else if ("isVisible".equals(fieldName)) {
            // The JSON key is "isVisible" but the field is visible; the converter's Boolean result
            // is unboxed into it.
            instance.visible = yesNoConverter.parse(jsonParser).booleanValue();
        } else if ("text".equals(fieldName)) {
            instance.text = jsonParser.getValueAsString(null);
        } else if ("width".equals(fieldName)) {
            instance.width = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(SkuDiscoverHeaderData.WarningDialog object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("height", object.height);
        String imgUrl = object.imgUrl;
        if (imgUrl != null) {
            jsonGenerator.writeStringField("img_url", imgUrl);
        }
        yesNoConverter.serialize(object.visible, "isVisible", true, jsonGenerator);
        String text = object.text;
        if (text != null) {
            jsonGenerator.writeStringField("text", text);
        }
        jsonGenerator.writeNumberField("width", object.width);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
