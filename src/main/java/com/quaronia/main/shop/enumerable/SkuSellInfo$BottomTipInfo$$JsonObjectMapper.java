package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * JSON mapping for BottomTipInfo; all four fields are plain strings.
 */
public final class SkuSellInfo$BottomTipInfo$$JsonObjectMapper extends JsonMapper<SkuSellInfo.BottomTipInfo> {
  @Override
  public SkuSellInfo.BottomTipInfo parse(JsonParser jsonParser) throws IOException {
    SkuSellInfo.BottomTipInfo instance = new SkuSellInfo.BottomTipInfo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A non-object value gives null, so Info.bottomTip stays null.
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
  public void parseField(SkuSellInfo.BottomTipInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unrecognised keys are ignored.
    if ("button_link".equals(fieldName)) {
      instance.buttonLink = jsonParser.C0(null);
    } else if ("button_text".equals(fieldName)) {
      instance.buttonText = jsonParser.C0(null);
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.C0(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(SkuSellInfo.BottomTipInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // Each string is written only when it is not null, so parsing the output leaves missing fields
    // null again.
    if (object.buttonLink != null) {
      jsonGenerator.q1("button_link", object.buttonLink);
    }

    if (object.buttonText != null) {
      jsonGenerator.q1("button_text", object.buttonText);
    }

    if (object.content != null) {
      jsonGenerator.q1("content", object.content);
    }

    if (object.title != null) {
      jsonGenerator.q1("title", object.title);
    }

    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
