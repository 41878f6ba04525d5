/*
 * Maps the shut-down countdown block between JSON and ShutDownBean. parse reads the colours, the
 * text and end_time, then calls onJsonParseComplete, which turns a positive end_time into an
 * absolute millisecond time. serialize writes the stored values, so end_time goes out in its
 * converted form.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BatchBuyOrderDetailConfig$ShutDownBean$$JsonObjectMapper extends JsonMapper<BatchBuyOrderDetailConfig.ShutDownBean> {
  @Override
  public BatchBuyOrderDetailConfig.ShutDownBean parse(JsonParser jsonParser) throws IOException {
    BatchBuyOrderDetailConfig.ShutDownBean instance = new BatchBuyOrderDetailConfig.ShutDownBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null, and onJsonParseComplete is then not called.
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
    // Called after the loop, so end_time is converted exactly once per parse regardless of key
    // order.
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(BatchBuyOrderDetailConfig.ShutDownBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("end_time".equals(fieldName)) {
      // JSON null or a non-numeric value gives 0, which the conversion leaves at 0.
      instance.endTime = jsonParser.getValueAsLong();
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("text_color".equals(fieldName)) {
      instance.textColor = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchBuyOrderDetailConfig.ShutDownBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bgColor != null) {
      jsonGenerator.writeStringField("bg_color", object.bgColor);
    }
      // end_time is a primitive and is always written, as 0 when unset.
      jsonGenerator.writeNumberField("end_time", object.endTime);
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.textColor != null) {
      jsonGenerator.writeStringField("text_color", object.textColor);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
