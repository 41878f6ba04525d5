/*
 * Reads and writes the bottom button of UserOwnData, which holds a link_url and a text string.
 * parse checks that the value is an object and feeds each key to parseField. Any other key is
 * ignored, and its nested value is skipped. serialize writes only the non-null strings, wrapped in
 * braces when writeStartAndEnd is true.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserOwnData$BottomBtnBean$$JsonObjectMapper extends JsonMapper<UserOwnData.BottomBtnBean> {

    @Override
    public UserOwnData.BottomBtnBean parse(JsonParser jsonParser) throws IOException {
        UserOwnData.BottomBtnBean instance = new UserOwnData.BottomBtnBean();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value returns null, which leaves UserOwnData.bottomBtn null.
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
    public void parseField(UserOwnData.BottomBtnBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("link_url".equals(fieldName)) {
            // getValueAsString(null) gives the text of any scalar, so a number 7 becomes "7". It
            // gives null for a JSON null, an object or an array.
            instance.linkUrl = jsonParser.getValueAsString(null);
        }
        else if ("text".equals(fieldName)) {
            instance.text = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(UserOwnData.BottomBtnBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.linkUrl != null) {
            jsonGenerator.writeStringField("link_url", object.linkUrl);
        }
        if (object.text != null) {
            jsonGenerator.writeStringField("text", object.text);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
