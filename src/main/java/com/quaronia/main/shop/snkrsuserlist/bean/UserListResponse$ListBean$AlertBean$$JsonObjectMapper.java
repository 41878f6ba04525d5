package com.quaronia.main.shop.snkrsuserlist.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Reads the alert object of a row, with keys msg and title. hasContent() then decides whether
 * either one is non-empty.
 */
public final class UserListResponse$ListBean$AlertBean$$JsonObjectMapper extends JsonMapper<UserListResponse.ListBean.AlertBean> {

  @Override
  public UserListResponse.ListBean.AlertBean parse(JsonParser jsonParser) throws IOException {
    UserListResponse.ListBean.AlertBean instance = new UserListResponse.ListBean.AlertBean();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // Non-object input yields null, so ListBean.getAlert() must be null-checked before
    // hasContent().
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
  public void parseField(UserListResponse.ListBean.AlertBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Other keys have no effect. msg goes through setMsg, whose parameter is named text.
    if ("msg".equals(fieldName)) {
      instance.setMsg(jsonParser.a((String) null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.a((String) null));
    }
  }

  @Override
  public void serialize(UserListResponse.ListBean.AlertBean instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Null values are omitted, but an empty string is still written.
    if (instance.getMsg() != null) {
      jsonGenerator.a("msg", instance.getMsg());
    }
    if (instance.getTitle() != null) {
      jsonGenerator.a("title", instance.getTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
