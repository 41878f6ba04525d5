/*
 * Converts the button object of a list item to and from UserListResponse.ListBean.ButtonBean,
 * whose three fields text, toast and type are all read and written as strings.
 */
package com.quaronia.main.shop.snkrsuserlist.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class UserListResponse$ListBean$ButtonBean$$JsonObjectMapper extends JsonMapper<UserListResponse.ListBean.ButtonBean> {

  @Override
  public UserListResponse.ListBean.ButtonBean parse(JsonParser jsonParser) throws IOException {
    UserListResponse.ListBean.ButtonBean instance = new UserListResponse.ListBean.ButtonBean();
    // A fresh parser has no current token yet, so this steps onto the first one before checking
    // for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value yields null, and the list item keeps no button.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Without this, an object value under an unknown key would have its inner keys read as if
      // they belonged to the button.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserListResponse.ListBean.ButtonBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("text".equals(fieldName)) {
      instance.setText(jsonParser.getValueAsString((String) null));
    } else if ("toast".equals(fieldName)) {
      instance.setToast(jsonParser.getValueAsString((String) null));
    } else if ("type".equals(fieldName)) {
      // type is kept as whatever text arrives, so a number like 2 becomes "2".
      instance.setType(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(UserListResponse.ListBean.ButtonBean instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (instance.getText() != null) {
      jsonGenerator.writeStringField("text", instance.getText());
    }
    if (instance.getToast() != null) {
      jsonGenerator.writeStringField("toast", instance.getToast());
    }
    // Each field is written only when non-null, in alphabetical key order.
    if (instance.getType() != null) {
      jsonGenerator.writeStringField("type", instance.getType());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
