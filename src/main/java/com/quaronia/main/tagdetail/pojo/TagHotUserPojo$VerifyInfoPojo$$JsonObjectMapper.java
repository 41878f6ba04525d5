/*
 * Maps the verify_info sub-object between JSON and VerifyInfoPojo: three optional strings and an
 * integer type. parse treats any non-object value as null, assigns only the four known keys and
 * skips the contents of any others. serialize mirrors it, omitting null strings while always
 * writing verify_type.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TagHotUserPojo$VerifyInfoPojo$$JsonObjectMapper extends JsonMapper<TagHotUserPojo.VerifyInfoPojo> {

  @Override
  public TagHotUserPojo.VerifyInfoPojo parse(JsonParser jsonParser) throws IOException {
    TagHotUserPojo.VerifyInfoPojo instance = new TagHotUserPojo.VerifyInfoPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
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
  public void parseField(TagHotUserPojo.VerifyInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("verify_des".equals(fieldName)) {
      instance.verifyDes = jsonParser.getValueAsString(null);
    } else if ("verify_type".equals(fieldName)) {
      // Numeric text such as "3" parses to 3, and missing or non-numeric values give 0. Because
      // verify_type is then written as 0, an absent type and a type of 0 look the same after a
      // round trip.
      instance.verifyType = jsonParser.getValueAsInt();
    } else if ("verify_text".equals(fieldName)) {
      instance.verifyText = jsonParser.getValueAsString(null);
    } else if ("verify_uid".equals(fieldName)) {
      // verify_uid is kept as a string, so a numeric JSON value is stored as its text.
      instance.verifyUid = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TagHotUserPojo.VerifyInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, only the four members are written into an object the caller has opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.verifyDes != null) {
      jsonGenerator.writeStringField("verify_des", object.verifyDes);
    }

    jsonGenerator.writeNumberField("verify_type", object.verifyType);
    if (object.verifyText != null) {
      jsonGenerator.writeStringField("verify_text", object.verifyText);
    }

    if (object.verifyUid != null) {
      jsonGenerator.writeStringField("verify_uid", object.verifyUid);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
