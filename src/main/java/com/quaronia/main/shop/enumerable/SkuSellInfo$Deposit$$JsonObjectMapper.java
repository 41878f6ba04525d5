package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * JSON mapping for Deposit's three numbers.
 */
public final class SkuSellInfo$Deposit$$JsonObjectMapper extends JsonMapper<SkuSellInfo.Deposit> {
  @Override
  public SkuSellInfo.Deposit parse(JsonParser jsonParser) throws IOException {
    SkuSellInfo.Deposit instance = new SkuSellInfo.Deposit();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A non-object value gives null, leaving Info.deposit null.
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
  public void parseField(SkuSellInfo.Deposit instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("max".equals(fieldName)) {
      instance.max = jsonParser.v0();
    } else if ("min".equals(fieldName)) {
      instance.min = jsonParser.v0();
    } else if ("ratio".equals(fieldName)) {
      instance.ratio = jsonParser.v0();
    }
  }

  @Override
  public void serialize(SkuSellInfo.Deposit object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // All three numbers are always written, so a key missing from the input comes back as 0 in the
    // output.
    jsonGenerator.J0("max", object.max);
    jsonGenerator.J0("min", object.min);
    jsonGenerator.J0("ratio", object.ratio);
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
