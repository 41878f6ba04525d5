/*
 * Reads and writes PromiseSellApplyResult, an object with an h5_url string and an order_id string.
 * parse moves to the object's start, loops over its keys and lets parseField store the two known
 * ones, skipping the values of any others. serialize writes each string only when it is set, so a
 * result with both fields null becomes {}.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

public final class PromiseSellApplyResult$$JsonObjectMapper extends JsonMapper<PromiseSellApplyResult> {

  @Override
  public PromiseSellApplyResult parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    PromiseSellApplyResult instance = new PromiseSellApplyResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A response body that is JSON null or an array yields null, so callers must check the result
    // before reading its fields.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Without this, an unknown key that holds an object would leave the loop inside that object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PromiseSellApplyResult instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("h5_url".equals(fieldName)) {
      instance.h5Url = jsonParser.getValueAsString(null);
    } else if ("order_id".equals(fieldName)) {
      instance.orderId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PromiseSellApplyResult object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String h5Url = object.h5Url;
    if (h5Url != null) {
      jsonGenerator.writeStringField("h5_url", h5Url);
    }
    String orderId = object.orderId;
    if (orderId != null) {
      jsonGenerator.writeStringField("order_id", orderId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
