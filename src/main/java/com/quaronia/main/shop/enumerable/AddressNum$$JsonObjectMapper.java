/*
 * Reads and writes an AddressNum as a JSON object with optional string fields "inner" and "outer".
 * parse walks the object through parseField, and serialize writes each field only when it is
 * non-null. Other keys are ignored, because AddressNum has no superclass mapper to hand them to.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class AddressNum$$JsonObjectMapper extends JsonMapper<AddressNum> {
  @Override
  public AddressNum parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    AddressNum instance = new AddressNum();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      // Non-object input is skipped and gives null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value under an ignored key so the loop reaches the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AddressNum instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("inner".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null or a nested value and the text for
      // numbers, so "inner": 3 is stored as "3".
      instance.setInner(jsonParser.getValueAsString(null));
    } else if ("outer".equals(fieldName)) {
      instance.setOuter(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(AddressNum object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are omitted, so a round trip keeps a missing key missing.
    if (object.getInner() != null) {
      jsonGenerator.writeStringField("inner", object.getInner());
    }

    if (object.getOuter() != null) {
      jsonGenerator.writeStringField("outer", object.getOuter());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
