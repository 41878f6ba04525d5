/*
 * Reads and writes SkuStorageApplyResult as a flat object with the string keys order_id, paystr
 * and success_url. parse requires the parser to be at or before an object. It passes each key's
 * value to parseField and skips anything left unread. serialize writes only the strings that are
 * not null. The key paystr has no underscore, while the field is named payStr.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuStorageApplyResult$$JsonObjectMapper extends JsonMapper<SkuStorageApplyResult> {
  @Override
  public SkuStorageApplyResult parse(JsonParser jsonParser) throws IOException {
    SkuStorageApplyResult instance = new SkuStorageApplyResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a JSON null body, yields null instead of an empty result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips object or array values under unknown keys, so the next key is read correctly.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuStorageApplyResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("order_id".equals(fieldName)) {
      // JSON null gives null; a numeric id such as 123 is kept as the string "123".
      instance.orderId = jsonParser.getValueAsString(null);
    }
    else if ("paystr".equals(fieldName)) {
      instance.payStr = jsonParser.getValueAsString(null);
    }
    else if ("success_url".equals(fieldName)) {
      instance.successUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuStorageApplyResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.orderId != null) {
      jsonGenerator.writeStringField("order_id", object.orderId);
    }
    if (object.payStr != null) {
      jsonGenerator.writeStringField("paystr", object.payStr);
    }
    if (object.successUrl != null) {
      jsonGenerator.writeStringField("success_url", object.successUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
