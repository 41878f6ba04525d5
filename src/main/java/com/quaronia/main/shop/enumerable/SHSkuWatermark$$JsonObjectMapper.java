/*
 * Maps SHSkuWatermark to and from JSON: five numeric keys read as doubles and one string key.
 * Reading ignores unknown keys. Writing always emits the numbers, even when they still hold 0.0,
 * and writes watermark only when it is non-null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SHSkuWatermark$$JsonObjectMapper extends JsonMapper<SHSkuWatermark> {

  @Override
  public SHSkuWatermark parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    SHSkuWatermark instance = new SHSkuWatermark();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A null or non-object value gives null rather than a watermark with all zeros.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SHSkuWatermark instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("dissolve".equals(fieldName)) {
      // getValueAsDouble coerces: a numeric string such as "0.5" gives 0.5, while null or
      // non-numeric text gives 0.0.
      instance.dissolve = jsonParser.getValueAsDouble();
    } else if ("dx".equals(fieldName)) {
      instance.dx = jsonParser.getValueAsDouble();
    } else if ("dy".equals(fieldName)) {
      instance.dy = jsonParser.getValueAsDouble();
    } else if ("height".equals(fieldName)) {
      instance.height = jsonParser.getValueAsDouble();
    } else if ("watermark".equals(fieldName)) {
      instance.watermark = jsonParser.getValueAsString(null);
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(SHSkuWatermark object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Primitives are written unconditionally, so a key missing on input comes back out as 0.0 and
    // the output can hold more keys than the input did.
    jsonGenerator.writeNumberField("dissolve", object.dissolve);

    jsonGenerator.writeNumberField("dx", object.dx);

    jsonGenerator.writeNumberField("dy", object.dy);

    jsonGenerator.writeNumberField("height", object.height);

    String contentwatermark = object.watermark;
    // Unlike the numbers, the string is omitted when null.
    if (contentwatermark != null) {
      jsonGenerator.writeStringField("watermark", contentwatermark);
    }

    jsonGenerator.writeNumberField("width", object.width);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
