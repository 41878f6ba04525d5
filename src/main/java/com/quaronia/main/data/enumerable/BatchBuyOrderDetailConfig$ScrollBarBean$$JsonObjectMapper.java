/*
 * Maps one scroll-bar entry, which has only a text member, between JSON and ScrollBarBean. The
 * top-level mapper uses it for each element of the scroll_bar array.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BatchBuyOrderDetailConfig$ScrollBarBean$$JsonObjectMapper extends JsonMapper<BatchBuyOrderDetailConfig.ScrollBarBean> {
  @Override
  public BatchBuyOrderDetailConfig.ScrollBarBean parse(JsonParser jsonParser) throws IOException {
    BatchBuyOrderDetailConfig.ScrollBarBean instance = new BatchBuyOrderDetailConfig.ScrollBarBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, such as null, yields null and is added to the list as it is.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested structure under a key that parseField did not read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchBuyOrderDetailConfig.ScrollBarBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every other key is ignored. text becomes null when the value is JSON null or a structure.
    if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchBuyOrderDetailConfig.ScrollBarBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null text gives an empty object {} when writeStartAndEnd is true.
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
