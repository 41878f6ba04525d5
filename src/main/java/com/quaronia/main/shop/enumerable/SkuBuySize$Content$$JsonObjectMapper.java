/*
 * Converts SkuBuySize.Content to and from JSON with Jackson's streaming parser and generator,
 * reading and writing a single string under the key "text".
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuBuySize$Content$$JsonObjectMapper extends JsonMapper<SkuBuySize.Content> {
  /**
   * Returns null instead of an object when the value is not a JSON object, for example a JSON
   * null, so callers that store the result must accept null.
   */
  @Override
  public SkuBuySize.Content parse(JsonParser jsonParser) throws IOException {
    SkuBuySize.Content instance = new SkuBuySize.Content();
    // A parser that has not been advanced yet has no current token, so it is moved once onto the
    // first token; a caller that is already positioned on the value skips this step.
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
      // After parseField, skipChildren steps over any object or array value that was left unread,
      // so the loop resumes on the next key; after a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuBuySize.Content instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A key other than "text" is ignored here. getValueAsString returns the null default for a
    // JSON null or a nested value, so "text":null and "text":{} both leave text null.
    if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuBuySize.Content object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller add these fields to an object it has already opened.
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.text != null) {
      generator.writeStringField("text", object.text);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
