/*
 * Reads and writes the verify_info object of Zan as JSON. parse checks for an object, then for
 * each key moves to its value and calls parseField, which fills description, text or verifyType
 * and ignores anything else. serialize writes the two strings only when non-null and always writes
 * verify_type.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Zan$VerifyInfoPojo$$JsonObjectMapper extends JsonMapper<Zan.VerifyInfoPojo> {

  @Override
  public Zan.VerifyInfoPojo parse(JsonParser jsonParser) throws IOException {
    Zan.VerifyInfoPojo object = new Zan.VerifyInfoPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a non-object value such as a JSON null verify_info, so Zan then keeps a
    // null verifyInfoPojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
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
  public void parseField(Zan.VerifyInfoPojo object, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("verify_des".equals(fieldName)) {
      object.description = jsonParser.getValueAsString(null);
    } else if ("verify_text".equals(fieldName)) {
      object.text = jsonParser.getValueAsString(null);
    } else if ("verify_type".equals(fieldName)) {
      // A missing verify_type leaves 0, the same value as Zan.DEFAULT_VERIFY_TYPE.
      object.verifyType = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(Zan.VerifyInfoPojo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    // With false the fields are written into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("verify_des", object.description);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("verify_text", object.text);
    }
    jsonGenerator.writeNumberField("verify_type", object.verifyType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
