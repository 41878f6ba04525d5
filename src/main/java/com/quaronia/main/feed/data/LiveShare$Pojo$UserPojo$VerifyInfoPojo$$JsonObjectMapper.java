/*
 * Converts the verify_info object nested in a shared user to and from VerifyInfoPojo, handling two
 * strings and one integer type code. It has no nested mappers, so parseField only reads scalars.
 * parse and serialize follow the same token walk and null handling as the other mappers here.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveShare$Pojo$UserPojo$VerifyInfoPojo$$JsonObjectMapper extends JsonMapper<LiveShare.Pojo.UserPojo.VerifyInfoPojo> {

  @Override
  public LiveShare.Pojo.UserPojo.VerifyInfoPojo parse(JsonParser jsonParser) throws IOException {
    LiveShare.Pojo.UserPojo.VerifyInfoPojo object = new LiveShare.Pojo.UserPojo.VerifyInfoPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input such as null returns null, leaving the user's verifyInfo unset.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(LiveShare.Pojo.UserPojo.VerifyInfoPojo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("verify_des".equals(fieldName)) {
      object.description = jsonParser.getValueAsString(null);
    } else if ("verify_text".equals(fieldName)) {
      object.text = jsonParser.getValueAsString(null);
    } else if ("verify_type".equals(fieldName)) {
      // getValueAsInt gives 0 when the value is null or can't be read as a number, the same result
      // as a missing key.
      object.verifyType = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(LiveShare.Pojo.UserPojo.VerifyInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.description != null) {
      jsonGenerator.writeStringField("verify_des", object.description);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("verify_text", object.text);
    }
    // verify_type is written even when 0, while the two strings are omitted when null.
    jsonGenerator.writeNumberField("verify_type", object.verifyType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
