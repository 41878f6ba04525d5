/*
 * Reads and writes the three string fields of OrderSendConfigBean.EnableOrderBean as a JSON
 * object. parse iterates the keys and passes each value token to parseField, and serialize writes
 * back only the fields that are not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OrderSendConfigBean$EnableOrderBean$$JsonObjectMapper extends JsonMapper<OrderSendConfigBean.EnableOrderBean> {

  @Override
  public OrderSendConfigBean.EnableOrderBean parse(JsonParser jsonParser) throws IOException {
    OrderSendConfigBean.EnableOrderBean instance = new OrderSendConfigBean.EnableOrderBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, including JSON null, is skipped and returns null, which the
    // outer mapper then stores as enableOrder.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // A value under an unknown key that is an object or array is skipped here, so the loop
      // resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderSendConfigBean.EnableOrderBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys that match none of these are ignored, and the field keeps its default null.
    if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("jump_url".equals(fieldName)) {
      instance.jumpUrl = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(OrderSendConfigBean.EnableOrderBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The outer mapper passes true, so the bean is written as its own nested object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lslocalContent = object.content;
    if (lslocalContent != null) {
      jsonGenerator.writeStringField("content", lslocalContent);
    }
    String lslocalJumpUrl = object.jumpUrl;
    if (lslocalJumpUrl != null) {
      jsonGenerator.writeStringField("jump_url", lslocalJumpUrl);
    }
    String lslocalText = object.text;
    if (lslocalText != null) {
      jsonGenerator.writeStringField("text", lslocalText);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
