package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps SkuDetail.DealInfoItem. All five keys, num included, go through the same C0(null) read, and
 * all are optional.
 */
public final class SkuDetail$DealInfoItem$$JsonObjectMapper extends JsonMapper<SkuDetail.DealInfoItem> {
  @Override
  public SkuDetail.DealInfoItem parse(JsonParser jsonParser) throws IOException {
    SkuDetail.DealInfoItem instance = new SkuDetail.DealInfoItem();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    // Members are consumed until END_OBJECT. An unknown key is passed to parseField, matches no
    // branch and changes nothing.
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDetail.DealInfoItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("color".equals(fieldName)) {
      instance.color = jsonParser.C0(null);
    } else if ("label".equals(fieldName)) {
      instance.label = jsonParser.C0(null);
    } else if ("num".equals(fieldName)) {
      instance.num = jsonParser.C0(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.C0(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.C0(null);
    }
  }

  /**
   * Only non-null fields are written, always in the order color, label, num, text, type, whatever
   * order they had on input.
   */
  @Override
  public void serialize(SkuDetail.DealInfoItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    if (object.color != null) {
      jsonGenerator.q1("color", object.color);
    }
    if (object.label != null) {
      jsonGenerator.q1("label", object.label);
    }
    if (object.num != null) {
      jsonGenerator.q1("num", object.num);
    }
    if (object.text != null) {
      jsonGenerator.q1("text", object.text);
    }
    if (object.type != null) {
      jsonGenerator.q1("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
