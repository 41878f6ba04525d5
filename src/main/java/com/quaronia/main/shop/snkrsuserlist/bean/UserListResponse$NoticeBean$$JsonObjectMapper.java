package com.quaronia.main.shop.snkrsuserlist.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Reads the notice object, with keys link_url and text_info.
 */
public final class UserListResponse$NoticeBean$$JsonObjectMapper extends JsonMapper<UserListResponse.NoticeBean> {

  @Override
  public UserListResponse.NoticeBean parse(JsonParser jsonParser) throws IOException {
    UserListResponse.NoticeBean instance = new UserListResponse.NoticeBean();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // Non-object input yields null, which leaves the response's notice null.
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
  public void parseField(UserListResponse.NoticeBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Other keys have no effect. link_url is stored as a string with no check of its format.
    if ("link_url".equals(fieldName)) {
      instance.setLinkUrl(jsonParser.a((String) null));
    } else if ("text_info".equals(fieldName)) {
      instance.setTextInfo(jsonParser.a((String) null));
    }
  }

  @Override
  public void serialize(UserListResponse.NoticeBean instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Null values are omitted rather than written as null.
    if (instance.getLinkUrl() != null) {
      jsonGenerator.a("link_url", instance.getLinkUrl());
    }
    if (instance.getTextInfo() != null) {
      jsonGenerator.a("text_info", instance.getTextInfo());
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
