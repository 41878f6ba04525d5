package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps one entry of Profit's "item" array. Only title and desc are kept.
 */
public final class PreSellHomeData$ItemItem$$JsonObjectMapper extends JsonMapper<PreSellHomeData.ItemItem> {
  @Override
  public PreSellHomeData.ItemItem parse(JsonParser jsonParser) throws IOException {
    PreSellHomeData.ItemItem instance = new PreSellHomeData.ItemItem();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A non-object element yields null, which the Profit mapper still adds to its list and then
    // skips on serialize.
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
  public void parseField(PreSellHomeData.ItemItem instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.C0(null);
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(PreSellHomeData.ItemItem object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // Null strings are left out of the output.
    String desc = object.desc;
    if (desc != null) {
      jsonGenerator.writeStringField("desc", desc);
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
