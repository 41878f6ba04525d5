/*
 * Maps the deal-process block, a picture reference and a title, between JSON and DealProcessBean.
 * It uses the same per-key parse loop and null-skipping serialize as the other nested mappers.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BatchBuyOrderDetailConfig$DealProcessBean$$JsonObjectMapper extends JsonMapper<BatchBuyOrderDetailConfig.DealProcessBean> {
  @Override
  public BatchBuyOrderDetailConfig.DealProcessBean parse(JsonParser jsonParser) throws IOException {
    BatchBuyOrderDetailConfig.DealProcessBean instance = new BatchBuyOrderDetailConfig.DealProcessBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a non-object value, so the parent's dealProcess stays null. skipChildren
    // first consumes an array, so the parent resumes at the right token.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any structured value under a key that parseField did not read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchBuyOrderDetailConfig.DealProcessBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pic".equals(fieldName)) {
      // A numeric or boolean pic is stored as its text. A nested object gives null.
      instance.pic = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchBuyOrderDetailConfig.DealProcessBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller emit these two keys inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.pic != null) {
      jsonGenerator.writeStringField("pic", object.pic);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
