/*
 * Maps the verify_info object inside user_info to and from two strings, verify_des and
 * verify_text. parse returns null for anything other than an object and otherwise fills the
 * matching keys, ignoring and skipping the rest. serialize writes each string only when it is
 * non-null.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverLive$Pojo$UserPojo$VerifyInfoPojo$$JsonObjectMapper extends JsonMapper<DiscoverLive.Pojo.UserPojo.VerifyInfoPojo> {
  @Override
  public DiscoverLive.Pojo.UserPojo.VerifyInfoPojo parse(JsonParser jsonParser) throws IOException {
    DiscoverLive.Pojo.UserPojo.VerifyInfoPojo instance = new DiscoverLive.Pojo.UserPojo.VerifyInfoPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A null here leaves UserPojo.verifyInfo null, which fromPojo checks before reading these
      // fields.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DiscoverLive.Pojo.UserPojo.VerifyInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A key present with a JSON null or a nested value gives null, because getValueAsString falls
    // back to the null default.
    if ("verify_des".equals(fieldName)) {
      instance.verifyDes = jsonParser.getValueAsString(null);
    } else if ("verify_text".equals(fieldName)) {
      instance.verifyText = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DiscoverLive.Pojo.UserPojo.VerifyInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, only the two keys are written into whatever object the caller has open.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.verifyDes != null) {
      jsonGenerator.writeStringField("verify_des", object.verifyDes);
    }
    if (object.verifyText != null) {
      jsonGenerator.writeStringField("verify_text", object.verifyText);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
