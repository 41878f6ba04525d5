package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TitlePojo$$JsonObjectMapper extends JsonMapper<TitlePojo> {
  @Override 
  public TitlePojo parse(JsonParser jsonParser) throws IOException {
    TitlePojo instance = new TitlePojo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Non-object input gives null.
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
  public void parseField(TitlePojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly, so a key that differs only in case is ignored.
    if ("bgcolor".equals(fieldName)) {
      instance.bgcolor = jsonParser.C0(null);
    } else if ("click_action".equals(fieldName)) {
      instance.clickAction = jsonParser.C0(null);
    } else if ("txt".equals(fieldName)) {
      instance.txt = jsonParser.C0(null);
    }
  }

  @Override 
  public void serialize(TitlePojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // Each field is written only when it is non-null.
    if (object.bgcolor != null) {
      jsonGenerator.q1("bgcolor", object.bgcolor);
    }
    if (object.clickAction != null) {
      jsonGenerator.q1("click_action", object.clickAction);
    }
    if (object.txt != null) {
      jsonGenerator.q1("txt", object.txt);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
