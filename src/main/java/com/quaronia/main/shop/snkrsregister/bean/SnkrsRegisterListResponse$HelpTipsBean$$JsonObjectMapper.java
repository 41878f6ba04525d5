/*
 * Reads and writes the help_tips object of the register-list response, which holds text and url
 * strings. Other keys are skipped on reading, and null fields are left out on writing.
 */
package com.quaronia.main.shop.snkrsregister.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SnkrsRegisterListResponse$HelpTipsBean$$JsonObjectMapper extends JsonMapper<SnkrsRegisterListResponse.HelpTipsBean> {

    /**
     * Returns null when help_tips is not an object, so the response keeps a null helpTips.
     */
    @Override
    public SnkrsRegisterListResponse.HelpTipsBean parse(JsonParser jsonParser) throws IOException {
        SnkrsRegisterListResponse.HelpTipsBean object = new SnkrsRegisterListResponse.HelpTipsBean();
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
    public void parseField(SnkrsRegisterListResponse.HelpTipsBean object, String fieldName, JsonParser jsonParser) throws IOException {
        // A non-string scalar is kept as its text, and JSON null or a nested value leaves the
        // field null.
        if ("text".equals(fieldName)) {
            object.setText(jsonParser.getValueAsString(null));
        } else if ("url".equals(fieldName)) {
            object.setUrl(jsonParser.getValueAsString(null));
        }
    }

    /**
     * Passing writeStartAndEnd false emits only the text and url pairs, for a caller that has
     * already opened the enclosing object.
     */
    @Override
    public void serialize(SnkrsRegisterListResponse.HelpTipsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getText() != null) {
            jsonGenerator.writeStringField("text", object.getText());
        }
        if (object.getUrl() != null) {
            jsonGenerator.writeStringField("url", object.getUrl());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
