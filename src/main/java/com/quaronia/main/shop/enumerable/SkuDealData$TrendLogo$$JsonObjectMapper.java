/*
 * Maps SkuDealData.TrendLogo, a picture with integer width and height, to and from JSON through
 * parse, parseField and serialize.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDealData$TrendLogo$$JsonObjectMapper extends JsonMapper<SkuDealData.TrendLogo> {
  @Override
  public SkuDealData.TrendLogo parse(JsonParser jsonParser) throws IOException {
    SkuDealData.TrendLogo instance = new SkuDealData.TrendLogo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A missing or non-object trend_logo value yields null, so the parent's trendLogo stays null.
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
  public void parseField(SkuDealData.TrendLogo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("height".equals(fieldName)) {
      // The integer fields convert numeric text and fall back to 0 when the value is null or not a
      // number.
      instance.height = jsonParser.getValueAsInt();
    } else if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString(null);
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SkuDealData.TrendLogo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // height and width are always written, including 0, while pic is left out when null.
    jsonGenerator.writeNumberField("height", object.height);
    String lslist = object.pic;
    if (lslist != null) {
      jsonGenerator.writeStringField("pic", lslist);
    }

    jsonGenerator.writeNumberField("width", object.width);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
