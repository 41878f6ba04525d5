package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps one detail item. Only max, min, ratio and type are read; other keys are ignored.
 */
public final class SellingRateItemData$DetailItemData$$JsonObjectMapper extends JsonMapper<SellingRateItemData.DetailItemData> {
  protected static final PriceChangeTypeConverter typeConverter = new PriceChangeTypeConverter();

  @Override
  public SellingRateItemData.DetailItemData parse(JsonParser jsonParser) throws IOException {
    SellingRateItemData.DetailItemData instance = new SellingRateItemData.DetailItemData();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A non-object element makes parse return null, and the outer mapper still adds that null to
    // detail.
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
  public void parseField(SellingRateItemData.DetailItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("max".equals(fieldName)) {
      // Keys that are absent keep the field default of 0.0, so absent min and max act as a fixed
      // zero.
      instance.max = jsonParser.v0();
    } else if ("min".equals(fieldName)) {
      instance.min = jsonParser.v0();
    } else if ("ratio".equals(fieldName)) {
      instance.ratio = jsonParser.v0();
    } else if ("type".equals(fieldName)) {
      instance.type = typeConverter.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SellingRateItemData.DetailItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // All three numbers are written unconditionally, so an unset bound comes out as 0.
    jsonGenerator.writeNumberField("max", object.max);
    jsonGenerator.writeNumberField("min", object.min);
    jsonGenerator.writeNumberField("ratio", object.ratio);
    typeConverter.serialize(object.type, "type", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
