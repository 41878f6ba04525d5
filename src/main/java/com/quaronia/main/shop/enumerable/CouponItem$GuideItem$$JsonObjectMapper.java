/*
 * Maps GuideItem JSON with two string keys, btn_desc and jump_url, read into and written from the
 * public fields. parse returns null for anything other than an object and passes each field to
 * parseField. serialize leaves out null fields, so an item with both fields null becomes {} when
 * braces are requested.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.CouponItem.GuideItem;

import java.io.IOException;

public final class CouponItem$GuideItem$$JsonObjectMapper extends JsonMapper<GuideItem> {
    public GuideItem parse(JsonParser jsonParser) throws IOException {
        GuideItem instance = new GuideItem();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // Skipping the whole value keeps the outer CouponItem parse lined up on its next
            // field.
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

    public void parseField(GuideItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("btn_desc".equals(fieldName)) {
            instance.buttonDesc = jsonParser.getValueAsString(null);
        } else if ("jump_url".equals(fieldName)) {
            // Any other name falls through with no effect, and parse then skips its value.
            instance.jumpUrl = jsonParser.getValueAsString(null);
        }
    }

    public void serialize(GuideItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // The CouponItem mapper passes true here, so the two fields sit inside their own object.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.buttonDesc != null) {
            jsonGenerator.writeStringField("btn_desc", object.buttonDesc);
        }
        if (object.jumpUrl != null) {
            jsonGenerator.writeStringField("jump_url", object.jumpUrl);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
