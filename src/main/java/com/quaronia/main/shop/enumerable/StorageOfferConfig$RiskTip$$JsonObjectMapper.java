/*
 * Maps the risk_tip object to a RiskTip holding an int minimum price, a double ratio and a text
 * string. parse expects an object and hands each key to parseField, which ignores any key it does
 * not list. serialize writes both numbers unconditionally and the text only when it is not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class StorageOfferConfig$RiskTip$$JsonObjectMapper extends JsonMapper<StorageOfferConfig.RiskTip> {
  @Override
  public StorageOfferConfig.RiskTip parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    StorageOfferConfig.RiskTip instance = new StorageOfferConfig.RiskTip();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StorageOfferConfig.RiskTip instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("min_price".equals(fieldName)) {
      // getValueAsInt turns "300" into 300. Null or non-numeric values give 0, which cannot be
      // told apart from a real 0.
      instance.minPrice = jsonParser.getValueAsInt();
    } else if ("ratio".equals(fieldName)) {
      // ratio is a double, so 0.15 or "0.15" both give 0.15, and an unreadable value gives 0.0.
      instance.ratio = jsonParser.getValueAsDouble();
    } else if ("text".equals(fieldName)) {
      instance.riskText = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StorageOfferConfig.RiskTip object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Numbers have no null state here, so a RiskTip parsed from {} is written with min_price 0 and
    // ratio 0.0.
    jsonGenerator.writeNumberField("min_price", object.minPrice);

    jsonGenerator.writeNumberField("ratio", object.ratio);

    if (object.riskText != null) {
      jsonGenerator.writeStringField("text", object.riskText);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
