/*
 * Converts the slice_info object between JSON and a SliceInfo, which has four numeric fields held
 * as boxed Float and three text fields held as strings. parse positions on the object and feeds
 * each key to parseField. serialize writes back the non-null fields as numbers or strings.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BatchBuyOfferDetailConfig$SliceInfo$$JsonObjectMapper extends JsonMapper<BatchBuyOfferDetailConfig.SliceInfo> {
  @Override
  public BatchBuyOfferDetailConfig.SliceInfo parse(JsonParser jsonParser) throws IOException {
    BatchBuyOfferDetailConfig.SliceInfo instance = new BatchBuyOfferDetailConfig.SliceInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, for example "slice_info": null, returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value left unread, such as one under an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchBuyOfferDetailConfig.SliceInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("current".equals(fieldName)) {
      // JSON null becomes a null Float rather than 0. Any other number is read with getFloatValue,
      // so an integer 1 becomes 1.0f. A quoted number such as "1" is not numeric to Jackson, and
      // getFloatValue throws.
      instance.current = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getFloatValue();
    } else if ("desc".equals(fieldName)) {
      // Text fields take strings as they are and numbers as text. Null and nested values become
      // null, and unknown keys are ignored.
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("max".equals(fieldName)) {
      instance.max = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getFloatValue();
    } else if ("max_tip".equals(fieldName)) {
      instance.maxTip = jsonParser.getValueAsString(null);
    } else if ("min".equals(fieldName)) {
      instance.min = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getFloatValue();
    } else if ("min_tip".equals(fieldName)) {
      instance.minTip = jsonParser.getValueAsString(null);
    } else if ("slice".equals(fieldName)) {
      instance.slice = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getFloatValue();
    }
  }

  @Override
  public void serialize(BatchBuyOfferDetailConfig.SliceInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null numbers are omitted, not written as 0 or null.
    if (object.current != null) {
      // A value read as 1.0f is written back as 1.0, not 1.
      jsonGenerator.writeNumberField("current", object.current);
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.max != null) {
      jsonGenerator.writeNumberField("max", object.max);
    }
    if (object.maxTip != null) {
      jsonGenerator.writeStringField("max_tip", object.maxTip);
    }
    if (object.min != null) {
      jsonGenerator.writeNumberField("min", object.min);
    }
    if (object.minTip != null) {
      jsonGenerator.writeStringField("min_tip", object.minTip);
    }
    if (object.slice != null) {
      jsonGenerator.writeNumberField("slice", object.slice);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
