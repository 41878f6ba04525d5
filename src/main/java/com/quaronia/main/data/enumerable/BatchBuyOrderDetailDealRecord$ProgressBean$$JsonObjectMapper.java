/*
 * Maps the progress object of a deal record, made of the three string keys num, text and unit, to
 * and from BatchBuyOrderDetailDealRecord.ProgressBean. It follows the same parse loop and
 * null-skipping serialize as the other mappers.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BatchBuyOrderDetailDealRecord$ProgressBean$$JsonObjectMapper extends JsonMapper<BatchBuyOrderDetailDealRecord.ProgressBean> {
  @Override
  public BatchBuyOrderDetailDealRecord.ProgressBean parse(JsonParser jsonParser) throws IOException {
    BatchBuyOrderDetailDealRecord.ProgressBean instance = new BatchBuyOrderDetailDealRecord.ProgressBean();
    // A fresh parser is moved to its first token. A non-object value, such as "progress": null,
    // gives null.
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
      // This skips any object or array value under an unknown key before the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchBuyOrderDetailDealRecord.ProgressBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // All three keys are read as text, so "num": 5 is stored as "5". A null, object or array value
    // gives null, and unrecognized keys are dropped.
    if ("num".equals(fieldName)) {
      instance.num = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("unit".equals(fieldName)) {
      instance.unit = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchBuyOrderDetailDealRecord.ProgressBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted, and num is written back as a string, so a parsed 5 comes out as
    // "5".
    if (object.num != null) {
      jsonGenerator.writeStringField("num", object.num);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.unit != null) {
      jsonGenerator.writeStringField("unit", object.unit);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
