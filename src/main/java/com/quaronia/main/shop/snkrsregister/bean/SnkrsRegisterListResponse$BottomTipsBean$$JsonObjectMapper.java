/*
 * Reads and writes the bottom_tips object of the register-list response, handling its three keys
 * amount, content and title as strings. parse walks the object through parseField and skips the
 * value under any other key; serialize writes each key only when its value is non-null.
 */
package com.quaronia.main.shop.snkrsregister.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SnkrsRegisterListResponse$BottomTipsBean$$JsonObjectMapper extends JsonMapper<SnkrsRegisterListResponse.BottomTipsBean> {

    /**
     * A non-object value, such as "bottom_tips": null, yields null after skipChildren, so the
     * response's bottomTips stays null.
     */
    @Override
    public SnkrsRegisterListResponse.BottomTipsBean parse(JsonParser jsonParser) throws IOException {
        SnkrsRegisterListResponse.BottomTipsBean object = new SnkrsRegisterListResponse.BottomTipsBean();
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

    /**
     * amount is kept as text: a numeric JSON value such as 12 is stored as "12", and JSON null
     * leaves the field null.
     */
    @Override
    public void parseField(SnkrsRegisterListResponse.BottomTipsBean object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("amount".equals(fieldName)) {
            object.setAmount(jsonParser.getValueAsString(null));
        } else if ("content".equals(fieldName)) {
            object.setContent(jsonParser.getValueAsString(null));
        } else if ("title".equals(fieldName)) {
            object.setTitle(jsonParser.getValueAsString(null));
        }
    }

    /**
     * With writeStartAndEnd true, an object whose three fields are all null still writes {}.
     */
    @Override
    public void serialize(SnkrsRegisterListResponse.BottomTipsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getAmount() != null) {
            jsonGenerator.writeStringField("amount", object.getAmount());
        }
        if (object.getContent() != null) {
            jsonGenerator.writeStringField("content", object.getContent());
        }
        if (object.getTitle() != null) {
            jsonGenerator.writeStringField("title", object.getTitle());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
