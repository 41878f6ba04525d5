/*
 * Converts GiphyResponse.Pojo.Pagination to and from JSON, mapping "count", "offset" and
 * "total_count" to three int fields and ignoring other names.
 */
package com.quaronia.main.chat.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GiphyResponse$Pojo$Pagination$$JsonObjectMapper extends JsonMapper<GiphyResponse.Pojo.Pagination> {
  @Override
  public GiphyResponse.Pojo.Pagination parse(JsonParser jsonParser) throws IOException {
    GiphyResponse.Pojo.Pagination instance = new GiphyResponse.Pojo.Pagination();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a non-object value, such as JSON null, after skipping it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array given as a field value, so the loop resumes at the next field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GiphyResponse.Pojo.Pagination instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Missing fields keep their default of 0, and a non-numeric string such as "abc" also gives 0.
    if ("count".equals(fieldName)) {
      instance.count = jsonParser.getValueAsInt();
    } else if ("offset".equals(fieldName)) {
      instance.offset = jsonParser.getValueAsInt();
    } else if ("total_count".equals(fieldName)) {
      instance.totalCount = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(GiphyResponse.Pojo.Pagination object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // All three numbers are always written, so a pagination read from JSON without "offset" is
    // written back with "offset": 0.
    generator.writeNumberField("count", object.count);
    generator.writeNumberField("offset", object.offset);
    generator.writeNumberField("total_count", object.totalCount);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
