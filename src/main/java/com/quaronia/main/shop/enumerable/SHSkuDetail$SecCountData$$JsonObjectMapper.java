/*
 * Maps SHSkuDetail.SecCountData, two integer counts each paired with a preformatted text, to and
 * from JSON. Unlike the other mappers in this package, its keys are camelCase. The two ints are
 * always written, while the texts appear only when they are not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SHSkuDetail$SecCountData$$JsonObjectMapper extends JsonMapper<SHSkuDetail.SecCountData> {
  @Override
  public SHSkuDetail.SecCountData parse(JsonParser jsonParser) throws IOException {
    SHSkuDetail.SecCountData instance = new SHSkuDetail.SecCountData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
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
  public void parseField(SHSkuDetail.SecCountData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("secPvCount".equals(fieldName)) {
      // getValueAsInt converts whatever scalar is present. A number keeps its value, a numeric
      // string such as "42" gives 42, and JSON null or non-numeric text gives 0.
      instance.pvCount = jsonParser.getValueAsInt();
    } else if ("secPvCountFormat".equals(fieldName)) {
      instance.pvCountFormat = jsonParser.getValueAsString(null);
    } else if ("secWantCount".equals(fieldName)) {
      instance.wantCount = jsonParser.getValueAsInt();
    } else if ("secWantCountFormat".equals(fieldName)) {
      instance.wantCountFormat = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SHSkuDetail.SecCountData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive ints have no null state, so both counts are always written. A count that was
    // missing from the input therefore comes back as 0, for example "secPvCount":0.
    jsonGenerator.writeNumberField("secPvCount", object.pvCount);
    if (object.pvCountFormat != null) {
      jsonGenerator.writeStringField("secPvCountFormat", object.pvCountFormat);
    }
    jsonGenerator.writeNumberField("secWantCount", object.wantCount);
    if (object.wantCountFormat != null) {
      jsonGenerator.writeStringField("secWantCountFormat", object.wantCountFormat);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
