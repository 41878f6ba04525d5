package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MultiFuncAlertInfo$ButtonInfo$$JsonObjectMapper extends JsonMapper<MultiFuncAlertInfo.ButtonInfo> {
  @Override
  public MultiFuncAlertInfo.ButtonInfo parse(JsonParser jsonParser) throws IOException {
    MultiFuncAlertInfo.ButtonInfo instance = new MultiFuncAlertInfo.ButtonInfo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Returns null for a value that is not an object. The list parser in the outer mapper stores
    // that null as an item.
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
  public void parseField(MultiFuncAlertInfo.ButtonInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown field names are ignored, so extra keys in the JSON do not make parsing fail.
    if ("background_color".equals(fieldName)) {
      instance.backgroundColor = jsonParser.C0(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.C0(null);
    } else if ("text_color".equals(fieldName)) {
      instance.textColor = jsonParser.C0(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(MultiFuncAlertInfo.ButtonInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // Each string is written only when it is set. A missing field stays missing after a round trip
    // instead of becoming JSON null.
    if (object.backgroundColor != null) {
      jsonGenerator.q1("background_color", object.backgroundColor);
    }
    if (object.text != null) {
      jsonGenerator.q1("text", object.text);
    }
    if (object.textColor != null) {
      jsonGenerator.q1("text_color", object.textColor);
    }
    if (object.url != null) {
      jsonGenerator.q1("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
