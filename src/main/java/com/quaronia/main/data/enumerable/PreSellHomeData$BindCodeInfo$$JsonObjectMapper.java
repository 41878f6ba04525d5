package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps PreSellHomeData.BindCodeInfo, read from the head's "bind_code" key. Only link and title are
 * kept, and other keys are dropped.
 */
public final class PreSellHomeData$BindCodeInfo$$JsonObjectMapper extends JsonMapper<PreSellHomeData.BindCodeInfo> {
  @Override
  public PreSellHomeData.BindCodeInfo parse(JsonParser jsonParser) throws IOException {
    PreSellHomeData.BindCodeInfo instance = new PreSellHomeData.BindCodeInfo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A non-object value leaves a null bindCodeInfo on the head.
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
  public void parseField(PreSellHomeData.BindCodeInfo instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("link".equals(fieldName)) {
      instance.link = jsonParser.C0(null);
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(PreSellHomeData.BindCodeInfo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // Null strings are left out rather than written as JSON null.
    String link = object.link;
    if (link != null) {
      jsonGenerator.writeStringField("link", link);
    }
    String title = object.title;
    if (title != null) {
      jsonGenerator.writeStringField("title", title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
