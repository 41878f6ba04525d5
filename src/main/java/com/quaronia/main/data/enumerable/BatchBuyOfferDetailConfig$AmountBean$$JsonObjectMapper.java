/*
 * Maps the amount object inside summery, with its two string fields desc and value, to and from
 * JSON.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BatchBuyOfferDetailConfig$AmountBean$$JsonObjectMapper extends JsonMapper<BatchBuyOfferDetailConfig.AmountBean> {
  @Override
  public BatchBuyOfferDetailConfig.AmountBean parse(JsonParser jsonParser) throws IOException {
    BatchBuyOfferDetailConfig.AmountBean instance = new BatchBuyOfferDetailConfig.AmountBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for anything but an object, for example "amount": null, which leaves amountInfo
    // unset.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any unread object or array value so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchBuyOfferDetailConfig.AmountBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Other keys are ignored, and a repeated key keeps its last value. "value": 12.5 is stored as
    // the text "12.5".
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("value".equals(fieldName)) {
      instance.value = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchBuyOfferDetailConfig.AmountBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, inside an object the caller has
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted rather than written as null.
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
