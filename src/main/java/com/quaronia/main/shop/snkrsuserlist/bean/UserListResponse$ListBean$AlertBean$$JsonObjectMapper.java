/*
 * Converts the alert object inside a list item to and from UserListResponse.ListBean.AlertBean,
 * which has two string fields, msg and title.
 */
package com.quaronia.main.shop.snkrsuserlist.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class UserListResponse$ListBean$AlertBean$$JsonObjectMapper extends JsonMapper<UserListResponse.ListBean.AlertBean> {

  @Override
  public UserListResponse.ListBean.AlertBean parse(JsonParser jsonParser) throws IOException {
    UserListResponse.ListBean.AlertBean instance = new UserListResponse.ListBean.AlertBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, for example "alert": null, returns null, so the list item's alert stays
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField did not read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserListResponse.ListBean.AlertBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("msg".equals(fieldName)) {
      // getValueAsString gives null for JSON null, so AlertBean.hasContent then treats that field
      // as empty.
      instance.setMsg(jsonParser.getValueAsString((String) null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(UserListResponse.ListBean.AlertBean instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, but an empty string is still written.
    if (instance.getMsg() != null) {
      jsonGenerator.writeStringField("msg", instance.getMsg());
    }
    if (instance.getTitle() != null) {
      jsonGenerator.writeStringField("title", instance.getTitle());
    }
    // With writeStartAndEnd false only the fields are emitted, for a caller that has already
    // opened the object.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
