/*
 * Reads and writes BatchPurchase.PriceItem, an object with an int num and a string price. The
 * BatchPurchase mapper uses it for each price_list entry, and an entry that is not an object
 * parses to null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BatchPurchase$PriceItem$$JsonObjectMapper extends JsonMapper<BatchPurchase.PriceItem> {
  @Override
  public BatchPurchase.PriceItem parse(JsonParser jsonParser) throws IOException {
    BatchPurchase.PriceItem instance = new BatchPurchase.PriceItem();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchPurchase.PriceItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("num".equals(fieldName)) {
      // A missing num keeps its default of 0, and a value that is not numeric also gives 0.
      instance.num = jsonParser.getValueAsInt();
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchPurchase.PriceItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // num is always written, so an input without num comes back as "num":0. price is omitted when
    // it is null.
    jsonGenerator.writeNumberField("num", object.num);
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
