/*
 * Maps the progress block, a value and a description both kept as strings, between JSON and
 * ProgressBean. parse reads the keys one by one, and serialize writes back the non-null ones.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BatchBuyOrderDetailConfig$BottomBean$ProgressBean$$JsonObjectMapper extends JsonMapper<BatchBuyOrderDetailConfig.BottomBean.ProgressBean> {
  @Override
  public BatchBuyOrderDetailConfig.BottomBean.ProgressBean parse(JsonParser jsonParser) throws IOException {
    BatchBuyOrderDetailConfig.BottomBean.ProgressBean instance = new BatchBuyOrderDetailConfig.BottomBean.ProgressBean();
    // A parser that has not started yet is moved to its first token, so the object check below
    // sees the opening brace.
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
      // Keeps the loop on field names by skipping any nested structure under a key that was not
      // read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchBuyOrderDetailConfig.BottomBean.ProgressBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("value".equals(fieldName)) {
      // value is stored as text even when the JSON holds a number: 42 becomes "42" and 0.5 becomes
      // "0.5".
      instance.value = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchBuyOrderDetailConfig.BottomBean.ProgressBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Because nulls are omitted, a missing key parses back to null.
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.value != null) {
      jsonGenerator.writeStringField("value", object.value);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
