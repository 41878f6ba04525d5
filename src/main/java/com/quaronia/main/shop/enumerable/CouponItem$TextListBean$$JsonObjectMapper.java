/*
 * Maps TextListBean JSON, meaning the bg_color, text and text_color strings plus a time_stamp
 * long, using the bean's setters and getters. parse and parseField walk the object the same way as
 * the other mappers in this package. serialize writes each string only when it is non-null and
 * writes time_stamp every time.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.CouponItem.TextListBean;

import java.io.IOException;

public final class CouponItem$TextListBean$$JsonObjectMapper extends JsonMapper<TextListBean> {
    public TextListBean parse(JsonParser jsonParser) throws IOException {
        TextListBean instance = new TextListBean();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // For example "text_list": [] is skipped as a whole and gives null.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String str_field = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, str_field, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(TextListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("bg_color".equals(fieldName)) {
            // bg_color fills backgroundColor; a numeric value such as 255 would be stored as the
            // string "255".
            instance.setBackgroundColor(jsonParser.getValueAsString(null));
        } else if ("text".equals(fieldName)) {
            instance.setText(jsonParser.getValueAsString(null));
        } else if ("text_color".equals(fieldName)) {
            instance.setTextColor(jsonParser.getValueAsString(null));
        } else if ("time_stamp".equals(fieldName)) {
            // A missing time_stamp leaves the field at 0, and a null or non-numeric value also
            // yields 0.
            instance.setTimeStamp(jsonParser.getValueAsLong());
        }
    }

    public void serialize(TextListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getBackgroundColor() != null) {
            jsonGenerator.writeStringField("bg_color", object.getBackgroundColor());
        }
        if (object.getText() != null) {
            jsonGenerator.writeStringField("text", object.getText());
        }
        if (object.getTextColor() != null) {
            jsonGenerator.writeStringField("text_color", object.getTextColor());
        }
        // Written as 0 when the field was never set.
        jsonGenerator.writeNumberField("time_stamp", object.getTimeStamp());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
