package com.quaronia.main.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PasterCategory$Category$$JsonObjectMapper extends JsonMapper<PasterCategory.Category> {
  @Override
  public PasterCategory.Category parse(JsonParser jsonParser) throws IOException {
    PasterCategory.Category instance = new PasterCategory.Category();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Anything other than START_OBJECT gives null, not a Category with defaults.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();

      // Unknown keys are ignored. A missing back_pic keeps the "" from the field initializer,
      // while the other strings stay null.
      parseField(instance, fieldName, jsonParser);

      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(PasterCategory.Category instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("back_pic".equals(fieldName)) {
      instance.backPic = jsonParser.C0(null);
    }
    else if ("intro_cn".equals(fieldName)) {
      instance.introCn = jsonParser.C0(null);
    }
    else if ("cn".equals(fieldName)) {
      instance.cn = jsonParser.C0(null);
    }
    else if ("en".equals(fieldName)) {
      instance.en = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(PasterCategory.Category object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // Null strings are left out rather than written as JSON null. When that output is parsed,
    // backPic comes back as "" and the others come back as null.
    if (object.backPic != null) {
      jsonGenerator.q1("back_pic", object.backPic);
    }
    if (object.introCn != null) {
      jsonGenerator.q1("intro_cn", object.introCn);
    }
    if (object.cn != null) {
      jsonGenerator.q1("cn", object.cn);
    }
    if (object.en != null) {
      jsonGenerator.q1("en", object.en);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
