/*
 * Converts the button object nested in an activity entry to and from
 * SnkrsRegisterListResponse.ButtonBean, handling only its color and text strings. Other keys are
 * ignored on reading, and null fields are omitted on writing.
 */
package com.quaronia.main.shop.snkrsregister.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SnkrsRegisterListResponse$ButtonBean$$JsonObjectMapper extends JsonMapper<SnkrsRegisterListResponse.ButtonBean> {

    /**
     * Returns null when the value is not an object, for example when button_list holds an array.
     * skipChildren steps over that array so the caller's loop stays aligned.
     */
    @Override
    public SnkrsRegisterListResponse.ButtonBean parse(JsonParser jsonParser) throws IOException {
        SnkrsRegisterListResponse.ButtonBean object = new SnkrsRegisterListResponse.ButtonBean();
        if (jsonParser.getCurrentToken() == null){
            jsonParser.nextToken();
        }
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
    public void parseField(SnkrsRegisterListResponse.ButtonBean object, String fieldName, JsonParser jsonParser) throws IOException {
        // color is stored as received, and this bean's getter adds no '#' prefix, so the string is
        // written back unchanged.
        if ("color".equals(fieldName)) {
            object.setColor(jsonParser.getValueAsString(null));
        } else if ("text".equals(fieldName)) {
            object.setText(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(SnkrsRegisterListResponse.ButtonBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getColor() != null) {
            jsonGenerator.writeStringField("color", object.getColor());
        }
        if (object.getText() != null) {
            jsonGenerator.writeStringField("text", object.getText());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
