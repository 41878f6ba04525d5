package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps SkuDetail.BtnInfo. price is handled exactly like the text fields: it is read with C0(null)
 * and omitted on write when null.
 */
public final class SkuDetail$BtnInfo$$JsonObjectMapper extends JsonMapper<SkuDetail.BtnInfo> {
  @Override
  public SkuDetail.BtnInfo parse(JsonParser jsonParser) throws IOException {
    SkuDetail.BtnInfo instance = new SkuDetail.BtnInfo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Input that is not an object returns null, so anything receiving a BtnInfo from here must
    // allow for null.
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
  public void parseField(SkuDetail.BtnInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.C0(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.C0(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.C0(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.C0(null);
    } else if ("top_text".equals(fieldName)) {
      instance.topText = jsonParser.C0(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.C0(null);
    }
  }

  /**
   * Output key order follows this method, not the input order. Each of the six keys appears only
   * when its field is non-null, so an all-null BtnInfo writes no keys at all.
   */
  @Override
  public void serialize(SkuDetail.BtnInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    if (object.clickUrl != null) {
      jsonGenerator.q1("click_url", object.clickUrl);
    }
    if (object.icon != null) {
      jsonGenerator.q1("icon", object.icon);
    }
    if (object.price != null) {
      jsonGenerator.q1("price", object.price);
    }
    if (object.text != null) {
      jsonGenerator.q1("text", object.text);
    }
    if (object.topText != null) {
      jsonGenerator.q1("top_text", object.topText);
    }
    if (object.type != null) {
      jsonGenerator.q1("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
