/*
 * Maps the check_info object to UserListResponse.CheckInfo and back. The class holds four string
 * fields: parse feeds each key of one object to parseField, and serialize writes back only the
 * non-null fields.
 */
package com.quaronia.main.shop.snkrsuserlist.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class UserListResponse$CheckInfo$$JsonObjectMapper extends JsonMapper<UserListResponse.CheckInfo> {

  @Override
  public UserListResponse.CheckInfo parse(JsonParser jsonParser) throws IOException {
    UserListResponse.CheckInfo instance = new UserListResponse.CheckInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null, and an array is skipped whole first.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keys not listed in parseField are ignored, so an ignored object or array value must be
      // consumed here before the next key is read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserListResponse.CheckInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("help_text".equals(fieldName)) {
      instance.setHelpText(jsonParser.getValueAsString((String) null));
    } else if ("help_title".equals(fieldName)) {
      instance.setHelpTitle(jsonParser.getValueAsString((String) null));
    } else if ("status".equals(fieldName)) {
      // The status text stored here is what CheckInfo.isPass and isChecking compare against.
      instance.setStatus(jsonParser.getValueAsString((String) null));
    } else if ("tips".equals(fieldName)) {
      // Unlike the response's own tips key, this one is a plain string.
      instance.setTips(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(UserListResponse.CheckInfo instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Keys come out in alphabetical order, whatever order they were read in.
    if (instance.getHelpText() != null) {
      jsonGenerator.writeStringField("help_text", instance.getHelpText());
    }
    if (instance.getHelpTitle() != null) {
      jsonGenerator.writeStringField("help_title", instance.getHelpTitle());
    }
    if (instance.getStatus() != null) {
      jsonGenerator.writeStringField("status", instance.getStatus());
    }
    if (instance.getTips() != null) {
      jsonGenerator.writeStringField("tips", instance.getTips());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
