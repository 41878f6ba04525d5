/*
 * Reads and writes HeaderPojo as a JSON object holding one string key, "title"; the parse loop
 * skips every other key.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecommendTpl4$Pojo$HeaderPojo$$JsonObjectMapper extends JsonMapper<RecommendTpl4.Pojo.HeaderPojo> {
  @Override
  public RecommendTpl4.Pojo.HeaderPojo parse(JsonParser jsonParser) throws IOException {
    com.quaronia.main.feed.data.RecommendTpl4.Pojo.HeaderPojo instance = new com.quaronia.main.feed.data.RecommendTpl4.Pojo.HeaderPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null, returns null rather than a header.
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
  public void parseField(RecommendTpl4.Pojo.HeaderPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("title".equals(fieldName)) {
      // Scalars become their text, while JSON null, objects and arrays give null, replacing the ""
      // default.
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RecommendTpl4.Pojo.HeaderPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null title is omitted, so such a header serializes as {}.
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
