package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for PriceDetailItemData. Only title and desc are handled; there is no parent mapper, so
 * every other key is ignored.
 */
public final class OrderReceiveDetailSelectSizeInfoData$PriceDetailItemData$$JsonObjectMapper extends JsonMapper<OrderReceiveDetailSelectSizeInfoData.PriceDetailItemData> {
  @Override
  public OrderReceiveDetailSelectSizeInfoData.PriceDetailItemData parse(JsonParser jsonParser) throws IOException {
    OrderReceiveDetailSelectSizeInfoData.PriceDetailItemData instance = new OrderReceiveDetailSelectSizeInfoData.PriceDetailItemData();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A list entry that is not an object parses to null. The outer mapper still adds that null to
    // priceDetailList.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(OrderReceiveDetailSelectSizeInfoData.PriceDetailItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.C0(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(OrderReceiveDetailSelectSizeInfoData.PriceDetailItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // Written as desc then title, the reverse of the declaration order. Order inside a JSON object
    // does not affect parsing.
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
