/*
 * Maps SkuSellInfo.Deposit, which is three doubles (min, max and ratio), to and from JSON without
 * any nested mapper.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuSellInfo$Deposit$$JsonObjectMapper extends JsonMapper<SkuSellInfo.Deposit> {
  @Override
  public SkuSellInfo.Deposit parse(JsonParser jsonParser) throws IOException {
    SkuSellInfo.Deposit instance = new SkuSellInfo.Deposit();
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

  /**
   * getValueAsDouble turns numeric text into its value and gives 0.0 for a JSON null or
   * non-numeric input. A key that is absent keeps the constructor's 0.0, so a missing or malformed
   * bound reads as zero either way.
   */
  @Override
  public void parseField(SkuSellInfo.Deposit instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("max".equals(fieldName)) {
      instance.max = jsonParser.getValueAsDouble();
    } else if ("min".equals(fieldName)) {
      instance.min = jsonParser.getValueAsDouble();
    } else if ("ratio".equals(fieldName)) {
      instance.ratio = jsonParser.getValueAsDouble();
    }
  }

  /**
   * All three numbers are always written. A Deposit with nothing set therefore serialises as 0.0
   * for each, which isConfigured treats as not configured.
   */
  @Override
  public void serialize(SkuSellInfo.Deposit object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeNumberField("max", object.max);
    jsonGenerator.writeNumberField("min", object.min);
    jsonGenerator.writeNumberField("ratio", object.ratio);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
