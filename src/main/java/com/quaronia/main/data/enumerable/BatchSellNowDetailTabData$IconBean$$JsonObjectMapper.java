/*
 * Maps the three string fields of IconBean to and from a flat JSON object. parse steps into the
 * object and passes each key to parseField, which sets bg_color, text or text_color and ignores
 * any other key. serialize writes back only the fields that are non-null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BatchSellNowDetailTabData$IconBean$$JsonObjectMapper extends JsonMapper<BatchSellNowDetailTabData.IconBean> {
  @Override
  public BatchSellNowDetailTabData.IconBean parse(JsonParser jsonParser) throws IOException {
    BatchSellNowDetailTabData.IconBean instance = new BatchSellNowDetailTabData.IconBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including JSON null, yields null, and SizeItemData then stores that null
    // as its icon.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Nested objects or arrays under unknown keys are skipped here, so the loop resumes at the
      // next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchSellNowDetailTabData.IconBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      // Numbers and booleans come back as their text form; JSON null, objects and arrays give
      // null.
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("text_color".equals(fieldName)) {
      instance.textColor = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchSellNowDetailTabData.IconBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the fields go into an object the caller has already started.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bgColor != null) {
      jsonGenerator.writeStringField("bg_color", object.bgColor);
    }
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
