/*
 * Reads and writes AlipayWithdrawData as a JSON object with one string key, "code". parse walks
 * the object and hands each key to parseField, which sets code and ignores every other key.
 * serialize writes code only when it is not null, so an unset instance becomes an empty object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AlipayWithdrawData$$JsonObjectMapper extends JsonMapper<AlipayWithdrawData> {
  @Override
  public AlipayWithdrawData parse(JsonParser jsonParser) throws IOException {
    AlipayWithdrawData instance = new AlipayWithdrawData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as JSON null or a bare string, is skipped and gives null,
    // not an empty instance.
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
  public void parseField(AlipayWithdrawData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AlipayWithdrawData instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (instance.code != null) {
      jsonGenerator.writeStringField("code", instance.code);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
