/*
 * Reads and writes CouponBean as a JSON object with the string keys bg_color, text and text_color;
 * text is stored in the field content. parse loops over the object and hands each field to
 * parseField, which ignores unknown keys. serialize writes only the strings that are not null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.BidDetailConfigV3Bean.CouponBean;

import java.io.IOException;

public final class BidDetailConfigV3Bean$CouponBean$$JsonObjectMapper extends JsonMapper<CouponBean> {
  @Override
  public CouponBean parse(JsonParser jsonParser) throws IOException {
    CouponBean instance = new CouponBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for any non-object value, and CouponConfig's list parsing then stores that as a
    // null element.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array before the next field name is read. This covers one under
      // an unknown key, or under a known key whose value getValueAsString turned into null.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CouponBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      // The JSON key text fills the field content.
      instance.content = jsonParser.getValueAsString(null);
    } else if ("text_color".equals(fieldName)) {
      instance.textColor = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CouponBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bgColor != null) {
      jsonGenerator.writeStringField("bg_color", object.bgColor);
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("text", object.content);
    }
    if (object.textColor != null) {
      jsonGenerator.writeStringField("text_color", object.textColor);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
