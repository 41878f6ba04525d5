/*
 * Converts the button object, which has five string fields, between JSON and a SubmitButton. parse
 * positions on the object and routes each key through parseField. serialize writes the non-null
 * fields back under the same keys.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BatchBuyOfferDetailConfig$SubmitButton$$JsonObjectMapper extends JsonMapper<BatchBuyOfferDetailConfig.SubmitButton> {
  @Override
  public BatchBuyOfferDetailConfig.SubmitButton parse(JsonParser jsonParser) throws IOException {
    BatchBuyOfferDetailConfig.SubmitButton instance = new BatchBuyOfferDetailConfig.SubmitButton();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for JSON null or any other non-object value, so buttonInfo stays null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of any object or array value that parseField did not read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchBuyOfferDetailConfig.SubmitButton instance, String fieldName, JsonParser jsonParser) throws IOException {
    // bg_color fills bgColor, and every other key matches its field name. Unknown keys are
    // ignored.
    if ("bg_color".equals(fieldName)) {
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("unit".equals(fieldName)) {
      // Numbers arrive as text, so "unit": 3 is stored as "3"; JSON null gives null.
      instance.unit = jsonParser.getValueAsString(null);
    } else if ("value".equals(fieldName)) {
      instance.value = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchBuyOfferDetailConfig.SubmitButton object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Braces are written only when the caller asks; otherwise the fields go into an object that is
    // already open.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted from the output.
    if (object.bgColor != null) {
      jsonGenerator.writeStringField("bg_color", object.bgColor);
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    if (object.unit != null) {
      jsonGenerator.writeStringField("unit", object.unit);
    }
    if (object.value != null) {
      jsonGenerator.writeStringField("value", object.value);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
