package com.quaronia.main.coin.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps FirstChargeAward. All five fields are strings, read and written the same way.
 */
public final class FirstChargeAward$$JsonObjectMapper extends JsonMapper<FirstChargeAward> {
  @Override
  public FirstChargeAward parse(JsonParser jsonParser) throws IOException {
    FirstChargeAward instance = new FirstChargeAward();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A non-object value yields null instead of an empty award.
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
  public void parseField(FirstChargeAward instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names are matched exactly and case-sensitively. Any other key is ignored.
    if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.C0(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.C0(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.C0(null);
    } else if ("img".equals(fieldName)) {
      instance.img = jsonParser.C0(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(FirstChargeAward object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // Null fields are omitted, so an award with no fields set produces no field entries.
    if (object.clickUrl != null) {
      jsonGenerator.q1("click_url", object.clickUrl);
    }
    if (object.desc != null) {
      jsonGenerator.q1("desc", object.desc);
    }
    if (object.icon != null) {
      jsonGenerator.q1("icon", object.icon);
    }
    if (object.img != null) {
      jsonGenerator.q1("img", object.img);
    }
    if (object.title != null) {
      jsonGenerator.q1("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
