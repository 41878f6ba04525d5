/*
 * Maps one price-trend point between JSON and FaticketPriceTrend.TrendData. parse steps through
 * the object's fields, and parseField stores three strings and a numeric price, ignoring any other
 * key. serialize writes the same four values back.
 */
package com.quaronia.main.shop.enumerable.faticket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FaticketPriceTrend$TrendData$$JsonObjectMapper extends JsonMapper<FaticketPriceTrend.TrendData> {
  @Override
  public FaticketPriceTrend.TrendData parse(JsonParser jsonParser) throws IOException {
    FaticketPriceTrend.TrendData instance = new FaticketPriceTrend.TrendData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A null entry in the enclosing "data" array ends up here and yields null.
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
  public void parseField(FaticketPriceTrend.TrendData instance, String fieldName,
                         JsonParser jsonParser) throws IOException {
    if ("deal_tip".equals(fieldName)) {
      instance.dealTip = jsonParser.getValueAsString(null);
    } else if ("detail_price".equals(fieldName)) {
      instance.detailPrice = jsonParser.getValueAsString(null);
    } else if ("detail_time".equals(fieldName)) {
      instance.detailTime = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // A JSON null, or a string that is not a number, gives 0.0. A numeric string such as "12.5"
      // is converted to 12.5.
      instance.price = jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(FaticketPriceTrend.TrendData object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.dealTip != null) {
      jsonGenerator.writeStringField("deal_tip", object.dealTip);
    }
    if (object.detailPrice != null) {
      jsonGenerator.writeStringField("detail_price", object.detailPrice);
    }
    if (object.detailTime != null) {
      jsonGenerator.writeStringField("detail_time", object.detailTime);
    }
    // price is a primitive, so it is always written, as 0.0 when the input had no price.
    jsonGenerator.writeNumberField("price", object.price);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
