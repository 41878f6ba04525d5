package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for HeaderPojo. Only title is read, and other keys are ignored.
 */
public final class RecommendTpl4$Pojo$HeaderPojo$$JsonObjectMapper extends JsonMapper<RecommendTpl4.Pojo.HeaderPojo> {
  @Override
  public RecommendTpl4.Pojo.HeaderPojo parse(JsonParser jsonParser) throws IOException {
    com.quaronia.main.feed.data.RecommendTpl4.Pojo.HeaderPojo instance = new com.quaronia.main.feed.data.RecommendTpl4.Pojo.HeaderPojo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A non-object header yields null, and fromPojo then keeps headerTitle as "".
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
  public void parseField(RecommendTpl4.Pojo.HeaderPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("title".equals(fieldName)) {
      instance.title = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(RecommendTpl4.Pojo.HeaderPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // A null title is skipped, so re-parsing leaves title at its "" default instead of null.
    if (object.title != null) {
      jsonGenerator.q1("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
