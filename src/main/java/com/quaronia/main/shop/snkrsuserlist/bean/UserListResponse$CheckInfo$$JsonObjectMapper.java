package com.quaronia.main.shop.snkrsuserlist.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Reads the check_info object, where all four values are strings. status feeds isPass and
 * isChecking, which compare it exactly.
 */
public final class UserListResponse$CheckInfo$$JsonObjectMapper extends JsonMapper<UserListResponse.CheckInfo> {

  @Override
  public UserListResponse.CheckInfo parse(JsonParser jsonParser) throws IOException {
    UserListResponse.CheckInfo instance = new UserListResponse.CheckInfo();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // Non-object input yields null, so getCheckInfo() can be null even when the key is present.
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
  public void parseField(UserListResponse.CheckInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than these four have no effect.
    if ("help_text".equals(fieldName)) {
      instance.setHelpText(jsonParser.a((String) null));
    } else if ("help_title".equals(fieldName)) {
      instance.setHelpTitle(jsonParser.a((String) null));
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.a((String) null));
    } else if ("tips".equals(fieldName)) {
      instance.setTips(jsonParser.a((String) null));
    }
  }

  @Override
  public void serialize(UserListResponse.CheckInfo instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Null values are omitted rather than written as null.
    if (instance.getHelpText() != null) {
      jsonGenerator.a("help_text", instance.getHelpText());
    }
    if (instance.getHelpTitle() != null) {
      jsonGenerator.a("help_title", instance.getHelpTitle());
    }
    if (instance.getStatus() != null) {
      jsonGenerator.a("status", instance.getStatus());
    }
    if (instance.getTips() != null) {
      jsonGenerator.a("tips", instance.getTips());
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
