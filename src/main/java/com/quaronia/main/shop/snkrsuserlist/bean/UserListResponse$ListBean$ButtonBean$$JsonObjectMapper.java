package com.quaronia.main.shop.snkrsuserlist.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Reads the button object of a row, with keys text, toast and type, all kept as strings.
 */
public final class UserListResponse$ListBean$ButtonBean$$JsonObjectMapper extends JsonMapper<UserListResponse.ListBean.ButtonBean> {

  @Override
  public UserListResponse.ListBean.ButtonBean parse(JsonParser jsonParser) throws IOException {
    UserListResponse.ListBean.ButtonBean instance = new UserListResponse.ListBean.ButtonBean();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // Non-object input yields null, so ListBean.getButton() can be null.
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
  public void parseField(UserListResponse.ListBean.ButtonBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Other keys have no effect. type is not checked against any set of values here.
    if ("text".equals(fieldName)) {
      instance.setText(jsonParser.a((String) null));
    } else if ("toast".equals(fieldName)) {
      instance.setToast(jsonParser.a((String) null));
    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.a((String) null));
    }
  }

  @Override
  public void serialize(UserListResponse.ListBean.ButtonBean instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Null values are omitted. The key order here is alphabetical and differs from the Parcel
    // order of text, type, toast.
    if (instance.getText() != null) {
      jsonGenerator.a("text", instance.getText());
    }
    if (instance.getToast() != null) {
      jsonGenerator.a("toast", instance.getToast());
    }
    if (instance.getType() != null) {
      jsonGenerator.a("type", instance.getType());
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
