package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * JSON mapping for one prompt button with text and type.
 */
public final class SkuSellInfo$PubPrompt$ButtonItem$$JsonObjectMapper extends JsonMapper<SkuSellInfo.PubPrompt.ButtonItem> {
  @Override
  public SkuSellInfo.PubPrompt.ButtonItem parse(JsonParser jsonParser) throws IOException {
    SkuSellInfo.PubPrompt.ButtonItem instance = new SkuSellInfo.PubPrompt.ButtonItem();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A non-object element gives null, which the PubPrompt mapper still adds to its list.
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
  public void parseField(SkuSellInfo.PubPrompt.ButtonItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored.
    if ("text".equals(fieldName)) {
      instance.text = jsonParser.C0(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(SkuSellInfo.PubPrompt.ButtonItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // text and type are written only when they are not null.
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
