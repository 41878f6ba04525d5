package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

/**
 * Maps text and type only. selected is not part of the JSON, so it parses as false and is never
 * written here.
 */
public final class SkuDiscoverChannel$ThirdChannel$$JsonObjectMapper extends JsonMapper<SkuDiscoverChannel.ThirdChannel> {
  @Override
  public SkuDiscoverChannel.ThirdChannel parse(JsonParser jsonParser) throws IOException {
    SkuDiscoverChannel.ThirdChannel instance = new SkuDiscoverChannel.ThirdChannel();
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
  public void parseField(SkuDiscoverChannel.ThirdChannel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any other key is ignored, and a missing key leaves its field null.
    if ("text".equals(fieldName)) {
      instance.text = jsonParser.C0(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(SkuDiscoverChannel.ThirdChannel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // Null fields are omitted rather than written as JSON null, so parsing this output restores
    // the same nulls.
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
