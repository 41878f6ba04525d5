/*
 * Reads and writes one WithdrawItem object with the keys msg, money and time. parse steps through
 * the object's fields, and parseField stores each known key. serialize writes msg and money only
 * when they are non-null and always writes time.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class QAWithdraw$WithdrawItem$$JsonObjectMapper extends JsonMapper<com.quaronia.main.data.enumerable.QAWithdraw.WithdrawItem> {
  @Override
  public com.quaronia.main.data.enumerable.QAWithdraw.WithdrawItem parse(JsonParser jsonParser) throws IOException {
    com.quaronia.main.data.enumerable.QAWithdraw.WithdrawItem instance = new com.quaronia.main.data.enumerable.QAWithdraw.WithdrawItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including a JSON null element inside a list, is skipped and gives null to
    // the caller.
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
  public void parseField(com.quaronia.main.data.enumerable.QAWithdraw.WithdrawItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString((String) null);
    } else if ("money".equals(fieldName)) {
      instance.money = jsonParser.getValueAsString((String) null);
    } else if ("time".equals(fieldName)) {
      // getValueAsLong converts numeric strings such as "1500" to 1500 and gives 0 for values it
      // cannot convert, such as null or plain text.
      instance.time = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(com.quaronia.main.data.enumerable.QAWithdraw.WithdrawItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    if (object.money != null) {
      jsonGenerator.writeStringField("money", object.money);
    }
    // time is a primitive, so it is written even when it was never set and still holds 0.
    jsonGenerator.writeNumberField("time", object.time);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
