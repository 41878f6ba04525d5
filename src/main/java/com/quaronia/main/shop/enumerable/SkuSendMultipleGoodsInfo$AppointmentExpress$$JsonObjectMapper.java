package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for the appointment prompt. All three of its fields are strings.
 */
public final class SkuSendMultipleGoodsInfo$AppointmentExpress$$JsonObjectMapper extends JsonMapper<SkuSendMultipleGoodsInfo.AppointmentExpress> {
  @Override
  public SkuSendMultipleGoodsInfo.AppointmentExpress parse(JsonParser jsonParser) throws IOException {
    SkuSendMultipleGoodsInfo.AppointmentExpress instance = new SkuSendMultipleGoodsInfo.AppointmentExpress();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Non-object input gives null rather than an empty AppointmentExpress.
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
  public void parseField(SkuSendMultipleGoodsInfo.AppointmentExpress instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys must match exactly. Any other key leaves the instance as it was.
    if ("button_link".equals(fieldName)) {
      instance.buttonLink = jsonParser.C0(null);
    } else if ("button_text".equals(fieldName)) {
      instance.buttonText = jsonParser.C0(null);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(SkuSendMultipleGoodsInfo.AppointmentExpress object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // Null fields are skipped rather than written as null, so parsing this output leaves them null
    // again.
    if (object.buttonLink != null) {
      jsonGenerator.q1("button_link", object.buttonLink);
    }
    if (object.buttonText != null) {
      jsonGenerator.q1("button_text", object.buttonText);
    }
    if (object.tips != null) {
      jsonGenerator.q1("tips", object.tips);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
