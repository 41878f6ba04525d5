package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SHSkuWatermark$$JsonObjectMapper extends JsonMapper<SHSkuWatermark> {

  @Override
  public SHSkuWatermark parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    SHSkuWatermark instance = new SHSkuWatermark();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Non-object input yields null rather than a zeroed watermark.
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
  public void parseField(SHSkuWatermark instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("dissolve".equals(fieldName)) {
      instance.dissolve = jsonParser.v0();
    } else if ("dx".equals(fieldName)) {
      instance.dx = jsonParser.v0();
    } else if ("dy".equals(fieldName)) {
      instance.dy = jsonParser.v0();
    } else if ("height".equals(fieldName)) {
      instance.height = jsonParser.v0();
    } else if ("watermark".equals(fieldName)) {
      instance.watermark = jsonParser.C0(null);
    } else if ("width".equals(fieldName)) {
      // Unknown keys are ignored. A repeated key keeps its last value.
      instance.width = jsonParser.v0();
    }
  }

  @Override
  public void serialize(SHSkuWatermark object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // Numbers are always written, so a field that was missing is written out as an explicit 0.
    jsonGenerator.J0("dissolve", object.dissolve);

    jsonGenerator.J0("dx", object.dx);

    jsonGenerator.J0("dy", object.dy);

    jsonGenerator.J0("height", object.height);

    // Only the string field is omitted when null.
    String contentwatermark = object.watermark;
    if (contentwatermark != null) {
      jsonGenerator.q1("watermark", contentwatermark);
    }

    jsonGenerator.J0("width", object.width);

    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
