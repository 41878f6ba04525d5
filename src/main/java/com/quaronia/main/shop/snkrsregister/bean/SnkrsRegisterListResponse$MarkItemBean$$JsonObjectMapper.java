/*
 * Converts one mark list item between JSON and SnkrsRegisterListResponse.MarkItemBean, mapping
 * mark_list_background, mark_list_name and mark_list_color as strings. Other keys are skipped on
 * reading, and null fields are omitted on writing.
 */
package com.quaronia.main.shop.snkrsregister.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SnkrsRegisterListResponse$MarkItemBean$$JsonObjectMapper extends JsonMapper<SnkrsRegisterListResponse.MarkItemBean> {

    @Override
    public SnkrsRegisterListResponse.MarkItemBean parse(JsonParser jsonParser) throws IOException {
        SnkrsRegisterListResponse.MarkItemBean object = new SnkrsRegisterListResponse.MarkItemBean();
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
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(SnkrsRegisterListResponse.MarkItemBean object, String fieldName, JsonParser jsonParser) throws IOException {
        // Values are stored exactly as received, without any '#' prefix being added.
        if ("mark_list_background".equals(fieldName)) {
            object.setMarkListBackground(jsonParser.getValueAsString(null));
        } else if ("mark_list_name".equals(fieldName)) {
            object.setMarkListName(jsonParser.getValueAsString(null));
        } else if ("mark_list_color".equals(fieldName)) {
            object.setMarkListColor(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(SnkrsRegisterListResponse.MarkItemBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Values are read through the bean's getters, which add a leading '#' to non-empty
        // colours. A parsed "FF6600" is therefore written back as "#FF6600". A value already
        // starting with '#', or an empty string, is written unchanged.
        if (object.getMarkListBackground() != null) {
            jsonGenerator.writeStringField("mark_list_background", object.getMarkListBackground());
        }
        if (object.getMarkListName() != null) {
            jsonGenerator.writeStringField("mark_list_name", object.getMarkListName());
        }
        if (object.getMarkListColor() != null) {
            jsonGenerator.writeStringField("mark_list_color", object.getMarkListColor());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
