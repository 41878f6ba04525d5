/*
 * Maps the response's tips object to UserListResponse.TipsBean and back, using the string fields
 * sub_text and text.
 */
package com.quaronia.main.shop.snkrsuserlist.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class UserListResponse$TipsBean$$JsonObjectMapper extends JsonMapper<UserListResponse.TipsBean> {

  @Override
  public UserListResponse.TipsBean parse(JsonParser jsonParser) throws IOException {
    UserListResponse.TipsBean instance = new UserListResponse.TipsBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For "tips": null or any other non-object value this returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Ignored keys may carry objects or arrays; this skips them whole so the next key is read
      // correctly.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserListResponse.TipsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("sub_text".equals(fieldName)) {
      // Scalar values are stored as text, and null or container values become null.
      instance.setSubText(jsonParser.getValueAsString((String) null));
    } else if ("text".equals(fieldName)) {
      instance.setText(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(UserListResponse.TipsBean instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are not written, and output follows alphabetical key order.
    if (instance.getSubText() != null) {
      jsonGenerator.writeStringField("sub_text", instance.getSubText());
    }
    if (instance.getText() != null) {
      jsonGenerator.writeStringField("text", instance.getText());
    }
    // Closes only the object this call opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
