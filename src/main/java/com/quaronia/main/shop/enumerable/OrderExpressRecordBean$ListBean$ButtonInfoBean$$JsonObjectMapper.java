/*
 * Maps the button block of an express record, four string keys, between JSON and
 * OrderExpressRecordBean.ListBean.ButtonInfoBean. parse loops over the object's keys and hands
 * each value to parseField, which keeps the four known keys and ignores the rest. serialize writes
 * them back in alphabetical key order through the bean's getters and omits any key whose getter
 * returns null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OrderExpressRecordBean$ListBean$ButtonInfoBean$$JsonObjectMapper extends JsonMapper<OrderExpressRecordBean.ListBean.ButtonInfoBean> {
  @Override
  public OrderExpressRecordBean.ListBean.ButtonInfoBean parse(JsonParser jsonParser) throws IOException {
    OrderExpressRecordBean.ListBean.ButtonInfoBean instance = new OrderExpressRecordBean.ListBean.ButtonInfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for anything but an object, and ListBean's mapper then stores that null in
    // buttonInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the object or array value of an unrecognized key, so the next loop step lands on a
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderExpressRecordBean.ListBean.ButtonInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      // Numeric or boolean values arrive as their text, so "bg_color": 255 becomes "255". Null or
      // structured values give null.
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("jump_url".equals(fieldName)) {
      instance.jumpUrl = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("text_color".equals(fieldName)) {
      instance.textColor = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(OrderExpressRecordBean.ListBean.ButtonInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    if (object.getBgColor() != null) {
      jsonGenerator.writeStringField("bg_color", object.getBgColor());
    }
    
    if (object.getJumpUrl() != null) {
      jsonGenerator.writeStringField("jump_url", object.getJumpUrl());
    }
    
    if (object.getText() != null) {
      jsonGenerator.writeStringField("text", object.getText());
    }
    
    if (object.getTextColor() != null) {
      jsonGenerator.writeStringField("text_color", object.getTextColor());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
