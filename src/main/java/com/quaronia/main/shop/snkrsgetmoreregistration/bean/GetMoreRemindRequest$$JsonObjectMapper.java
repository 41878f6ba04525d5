/*
 * Converts the reminder request between JSON and GetMoreRemindRequest, whose only mapped field is
 * the int notice.
 */
package com.quaronia.main.shop.snkrsgetmoreregistration.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GetMoreRemindRequest$$JsonObjectMapper extends JsonMapper<GetMoreRemindRequest> {
  @Override
  public GetMoreRemindRequest parse(JsonParser jsonParser) throws IOException {
    GetMoreRemindRequest instance = new GetMoreRemindRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value is skipped and gives null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values under names other than notice, which parseField ignores.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetMoreRemindRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("notice".equals(fieldName)) {
      // getValueAsInt reads "1" as 1 and unconvertible values as 0.
      instance.setNotice(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(GetMoreRemindRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // notice is written on every call, as 0 when never set, and this mapper writes no other field.
    jsonGenerator.writeNumberField("notice", object.getNotice());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
