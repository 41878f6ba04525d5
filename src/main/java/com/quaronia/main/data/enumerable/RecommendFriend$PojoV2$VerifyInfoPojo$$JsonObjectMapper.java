/*
 * Converts the verify_info object of RecommendFriend.PojoV2 to and from VerifyInfoPojo, reading
 * verify_des and verify_text as strings and verify_type as an int.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecommendFriend$PojoV2$VerifyInfoPojo$$JsonObjectMapper extends JsonMapper<RecommendFriend.PojoV2.VerifyInfoPojo> {

  @Override
  public RecommendFriend.PojoV2.VerifyInfoPojo parse(JsonParser jsonParser) throws IOException {
    RecommendFriend.PojoV2.VerifyInfoPojo instance = new RecommendFriend.PojoV2.VerifyInfoPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object values are skipped to their end and return null, so "verify_info": null leaves
    // the parent field null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of any nested value under a key this mapper does not handle.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendFriend.PojoV2.VerifyInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("verify_des".equals(fieldName)) {
      instance.niceVerifyDes = jsonParser.getValueAsString(null);
    } else if ("verify_type".equals(fieldName)) {
      // A JSON null and an absent key both leave 0 here, so they cannot be told apart after
      // parsing.
      instance.niceVerifyType = jsonParser.getValueAsInt();
    } else if ("verify_text".equals(fieldName)) {
      instance.niceVerifyTypeText = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RecommendFriend.PojoV2.VerifyInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.niceVerifyDes != null) {
      jsonGenerator.writeStringField("verify_des", object.niceVerifyDes);
    }
    // The type number is written on every call, even when 0; the strings are written only when
    // non-null.
    jsonGenerator.writeNumberField("verify_type", object.niceVerifyType);
    if (object.niceVerifyTypeText != null) {
      jsonGenerator.writeStringField("verify_text", object.niceVerifyTypeText);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
