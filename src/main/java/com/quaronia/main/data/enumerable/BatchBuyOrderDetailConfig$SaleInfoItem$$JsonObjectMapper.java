/*
 * Maps a single sale-info row, an item label and a description, between JSON and SaleInfoItem. The
 * list mapper calls it once per array element.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BatchBuyOrderDetailConfig$SaleInfoItem$$JsonObjectMapper extends JsonMapper<BatchBuyOrderDetailConfig.SaleInfoItem> {
  @Override
  public BatchBuyOrderDetailConfig.SaleInfoItem parse(JsonParser jsonParser) throws IOException {
    BatchBuyOrderDetailConfig.SaleInfoItem instance = new BatchBuyOrderDetailConfig.SaleInfoItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null array element arrives here as VALUE_NULL and produces null, which the list mapper
    // adds as it is.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the contents of any structured value under a key other than desc or item.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchBuyOrderDetailConfig.SaleInfoItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("item".equals(fieldName)) {
      // A number under "item" is stored as its text, for example 3 becomes "3".
      instance.item = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchBuyOrderDetailConfig.SaleInfoItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Only non-null strings are written, so a row with both members null becomes {}.
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.item != null) {
      jsonGenerator.writeStringField("item", object.item);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
