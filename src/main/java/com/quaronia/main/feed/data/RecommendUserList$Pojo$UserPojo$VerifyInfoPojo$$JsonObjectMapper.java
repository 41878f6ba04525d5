/*
 * Reads and writes the verify_info object of a recommended user, which holds the optional
 * verify_des and verify_text strings. parse walks one object's fields through parseField, ignores
 * other keys, and returns null when the value is not an object. serialize writes only the non-null
 * strings and adds the surrounding braces only when writeStartAndEnd is true.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RecommendUserList$Pojo$UserPojo$VerifyInfoPojo$$JsonObjectMapper extends JsonMapper<RecommendUserList.Pojo.UserPojo.VerifyInfoPojo> {
  @Override
  public final RecommendUserList.Pojo.UserPojo.VerifyInfoPojo parse(JsonParser jsonParser) throws IOException {
    RecommendUserList.Pojo.UserPojo.VerifyInfoPojo instance = new RecommendUserList.Pojo.UserPojo.VerifyInfoPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // The UserPojo mapper stores this null in verifyInfo, and RecommendUserList.fromPojo then
      // treats it as absent.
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
  public final void parseField(RecommendUserList.Pojo.UserPojo.VerifyInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("verify_des".equals(fieldName)) {
      instance.verifyDes = jsonParser.getValueAsString((String) null);
    } else if ("verify_text".equals(fieldName)) {
      instance.verifyText = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(RecommendUserList.Pojo.UserPojo.VerifyInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      // The UserPojo mapper passes true after writing the verify_info field name, so the braces
      // come from here.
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
