/*
 * Converts one sign_list entry between JSON and SignListBean, mapping content, id, is_signed and
 * title. parse loops over the object's fields through parseField, and serialize writes them back
 * under the same names.
 */
package com.quaronia.main.shop.snkrsgetmoreregistration.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GetMoreRegistrsResponse$SignInfo$SignListBean$$JsonObjectMapper extends JsonMapper<GetMoreRegistrsResponse.SignInfo.SignListBean> {
  @Override
  public GetMoreRegistrsResponse.SignInfo.SignListBean parse(JsonParser jsonParser) throws IOException {
    GetMoreRegistrsResponse.SignInfo.SignListBean instance = new GetMoreRegistrsResponse.SignInfo.SignListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object entry gives null, which the SignInfo mapper still adds to its list.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past nested values under names that parseField ignores.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetMoreRegistrsResponse.SignInfo.SignListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      instance.setContent(jsonParser.getValueAsString((String) null));
    }
    else if ("id".equals(fieldName)) {
      // id uses getValueAsInt, so "3" reads as 3; a missing id stays 0 and an unconvertible one is
      // set to 0.
      instance.setId(jsonParser.getValueAsInt());
    }
    else if ("is_signed".equals(fieldName)) {
      // is_signed is stored as text, so JSON true becomes "true" and JSON null becomes null.
      instance.setIsSigned(jsonParser.getValueAsString((String) null));
    }
    else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(GetMoreRegistrsResponse.SignInfo.SignListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getContent() != null) {
      jsonGenerator.writeStringField("content", object.getContent());
    }
    // id is always written, as 0 when absent, while null text fields are left out.
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.getIsSigned() != null) {
      jsonGenerator.writeStringField("is_signed", object.getIsSigned());
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
