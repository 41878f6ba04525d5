/*
 * Converts the button object between JSON and ButtonBean, reading and writing only its disable and
 * title texts. parse drives the field loop, and parseField fills one field per name.
 */
package com.quaronia.main.shop.snkrsgetmoreregistration.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GetMoreRegistrsResponse$SignInfo$ButtonBean$$JsonObjectMapper extends JsonMapper<GetMoreRegistrsResponse.SignInfo.ButtonBean> {
  @Override
  public GetMoreRegistrsResponse.SignInfo.ButtonBean parse(JsonParser jsonParser) throws IOException {
    GetMoreRegistrsResponse.SignInfo.ButtonBean instance = new GetMoreRegistrsResponse.SignInfo.ButtonBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value such as JSON null yields null, so SignInfo.getButton can be null after
      // parsing.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values under unknown names, so the loop reaches the next field.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetMoreRegistrsResponse.SignInfo.ButtonBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("disable".equals(fieldName)) {
      // disable is kept as text, so a JSON boolean or number arrives as its string form; for
      // example, true becomes "true".
      instance.setDisable(jsonParser.getValueAsString((String) null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(GetMoreRegistrsResponse.SignInfo.ButtonBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each field is omitted when it is null.
    if (object.getDisable() != null) {
      jsonGenerator.writeStringField("disable", object.getDisable());
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
