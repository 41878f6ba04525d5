package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps one tab's name and type. Only these two keys are read, and others are ignored.
 */
public final class MySaleListConfig$StockTabBean$$JsonObjectMapper extends JsonMapper<MySaleListConfig.StockTabBean> {
  @Override
  public MySaleListConfig.StockTabBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    MySaleListConfig.StockTabBean instance = new MySaleListConfig.StockTabBean();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A tab that is not an object returns null, which the list parser stores as a null entry.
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
  public void parseField(MySaleListConfig.StockTabBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      instance.name = jsonParser.C0(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(MySaleListConfig.StockTabBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // Missing values are omitted, not written as null.
    if (object.name != null) {
      jsonGenerator.q1("name", object.name);
    }
    if (object.type != null) {
      jsonGenerator.q1("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
