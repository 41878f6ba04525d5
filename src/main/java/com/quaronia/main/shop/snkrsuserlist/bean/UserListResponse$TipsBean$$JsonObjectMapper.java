package com.quaronia.main.shop.snkrsuserlist.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Reads the tips object, with keys sub_text and text.
 */
public final class UserListResponse$TipsBean$$JsonObjectMapper extends JsonMapper<UserListResponse.TipsBean> {

  @Override
  public UserListResponse.TipsBean parse(JsonParser jsonParser) throws IOException {
    UserListResponse.TipsBean instance = new UserListResponse.TipsBean();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // Non-object input yields null, which leaves the response's tips null.
    if (jsonParser.d() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(UserListResponse.TipsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Other keys have no effect. Both values are stored as strings.
    if ("sub_text".equals(fieldName)) {
      instance.setSubText(jsonParser.a((String) null));
    } else if ("text".equals(fieldName)) {
      instance.setText(jsonParser.a((String) null));
    }
  }

  @Override
  public void serialize(UserListResponse.TipsBean instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Null values are omitted rather than written as null.
    if (instance.getSubText() != null) {
      jsonGenerator.a("sub_text", instance.getSubText());
    }
    if (instance.getText() != null) {
      jsonGenerator.a("text", instance.getText());
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
