/*
 * Maps the notice object of the response to UserListResponse.NoticeBean. It reads link_url and
 * text_info as strings and writes them back under the same keys when they are not null.
 */
package com.quaronia.main.shop.snkrsuserlist.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class UserListResponse$NoticeBean$$JsonObjectMapper extends JsonMapper<UserListResponse.NoticeBean> {

  @Override
  public UserListResponse.NoticeBean parse(JsonParser jsonParser) throws IOException {
    UserListResponse.NoticeBean instance = new UserListResponse.NoticeBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for non-object input, skipping an array first.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes object or array values under keys that parseField ignores.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserListResponse.NoticeBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("link_url".equals(fieldName)) {
      // Numbers or booleans under this key are kept as their text; null, objects and arrays give
      // null.
      instance.setLinkUrl(jsonParser.getValueAsString((String) null));
    } else if ("text_info".equals(fieldName)) {
      instance.setTextInfo(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(UserListResponse.NoticeBean instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is omitted, so reading {"link_url": null} and writing it back gives {}.
    if (instance.getLinkUrl() != null) {
      jsonGenerator.writeStringField("link_url", instance.getLinkUrl());
    }
    if (instance.getTextInfo() != null) {
      jsonGenerator.writeStringField("text_info", instance.getTextInfo());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
