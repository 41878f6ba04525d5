/*
 * Maps QAInviteCode to and from JSON, handling only the resurrection_card number. Every other
 * field in the input is skipped.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class QAInviteCode$$JsonObjectMapper extends JsonMapper<QAInviteCode> {
  @Override
  public QAInviteCode parse(JsonParser jsonParser) throws IOException {
    QAInviteCode object = new QAInviteCode();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as JSON null, returns null rather than an object with a zero count.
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
  public void parseField(QAInviteCode object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("resurrection_card".equals(fieldName)) {
      // getValueAsInt falls back to 0 when the value cannot be read as an int. A missing field
      // also leaves the default of 0.
      object.resurrectionCard = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(QAInviteCode object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written unconditionally, so 0 appears in the output even when the input lacked the field.
    jsonGenerator.writeNumberField("resurrection_card", object.resurrectionCard);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
