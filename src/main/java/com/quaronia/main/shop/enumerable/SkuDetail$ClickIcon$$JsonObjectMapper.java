package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps SkuDetail.ClickIcon with two optional keys, click_url and icon. Unlike ActivityIcon, the
 * aliases url and pic are not accepted here.
 */
public final class SkuDetail$ClickIcon$$JsonObjectMapper extends JsonMapper<SkuDetail.ClickIcon> {
  @Override
  public SkuDetail.ClickIcon parse(JsonParser jsonParser) throws IOException {
    SkuDetail.ClickIcon instance = new SkuDetail.ClickIcon();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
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
  public void parseField(SkuDetail.ClickIcon instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.C0(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.C0(null);
    }
  }

  /**
   * With writeStartAndEnd false, the j1()/u0() pair is skipped and only the key/value calls
   * remain.
   */
  @Override
  public void serialize(SkuDetail.ClickIcon object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    if (object.clickUrl != null) {
      jsonGenerator.q1("click_url", object.clickUrl);
    }
    if (object.icon != null) {
      jsonGenerator.q1("icon", object.icon);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
