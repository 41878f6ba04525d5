package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Sku$Pojo$$JsonObjectMapper extends JsonMapper<Sku.Pojo> {
  @Override
  public Sku.Pojo parse(JsonParser jsonParser) throws IOException {
    Sku.Pojo instance = new Sku.Pojo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    // Keys that parseField does not match are passed over. Missing keys leave the defaults, 0 or
    // null.
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(Sku.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("detail_url".equals(fieldName)) {
      instance.detailUrl = jsonParser.C0(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.z0();
    } else if ("logo".equals(fieldName)) {
      instance.logo = jsonParser.C0(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.C0(null);
    } else if ("pic_x".equals(fieldName)) {
      instance.picX = jsonParser.v0();
    } else if ("pic_y".equals(fieldName)) {
      instance.picY = jsonParser.v0();
    } else if ("related_show_type".equals(fieldName)) {
      instance.relatedShowType = jsonParser.C0(null);
    } else if ("sku".equals(fieldName)) {
      instance.sku = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(Sku.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    if (object.detailUrl != null) {
      jsonGenerator.q1("detail_url", object.detailUrl);
    }
    // id, pic_x and pic_y are written for every object, 0 included. The string fields appear only
    // when they are non-null.
    jsonGenerator.M0("id", object.id);
    if (object.logo != null) {
      jsonGenerator.q1("logo", object.logo);
    }
    if (object.name != null) {
      jsonGenerator.q1("name", object.name);
    }
    jsonGenerator.J0("pic_x", object.picX);
    jsonGenerator.J0("pic_y", object.picY);
    if (object.relatedShowType != null) {
      jsonGenerator.q1("related_show_type", object.relatedShowType);
    }
    if (object.sku != null) {
      jsonGenerator.q1("sku", object.sku);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
