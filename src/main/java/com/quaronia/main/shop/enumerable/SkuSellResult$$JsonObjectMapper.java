/*
 * Reads and writes SkuSellResult as a flat JSON object of four string fields. parse moves to the
 * opening brace, walks each key through parseField, and skips any nested value left over. Unknown
 * keys are ignored. serialize writes back only the fields that are not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuSellResult$$JsonObjectMapper extends JsonMapper<SkuSellResult> {

  @Override
  public SkuSellResult parse(JsonParser jsonParser) throws IOException {
    SkuSellResult instance = new SkuSellResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object yields null rather than an empty result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips over an object or array value, whether its key is unknown or it sits under one
      // of the four string keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuSellResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("deposit".equals(fieldName)) {
      // getValueAsString(null) returns numbers and booleans as their text, so 12.5 becomes "12.5",
      // while null, objects and arrays give null.
      instance.deposit = jsonParser.getValueAsString(null);
    } else if ("order_detail_h5".equals(fieldName)) {
      instance.orderDetailH5 = jsonParser.getValueAsString(null);
    } else if ("order_list_h5".equals(fieldName)) {
      instance.orderListH5 = jsonParser.getValueAsString(null);
    } else if ("sale_id".equals(fieldName)) {
      instance.saleId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuSellResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the fields go into an object that the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out entirely, not written as JSON null.
    if (object.deposit != null) {
      jsonGenerator.writeStringField("deposit", object.deposit);
    }
    if (object.orderDetailH5 != null) {
      jsonGenerator.writeStringField("order_detail_h5", object.orderDetailH5);
    }
    if (object.orderListH5 != null) {
      jsonGenerator.writeStringField("order_list_h5", object.orderListH5);
    }
    if (object.saleId != null) {
      jsonGenerator.writeStringField("sale_id", object.saleId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
