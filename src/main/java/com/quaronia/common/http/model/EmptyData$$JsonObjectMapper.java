/*
 * Maps EmptyData to and from JSON by passing every field to the BaseRespData mapper, which keeps
 * none. Any JSON object therefore parses to a fresh EmptyData whatever its contents. Serializing
 * writes {} when this mapper owns the braces, or nothing when an enclosing mapper does.
 */
package com.quaronia.common.http.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EmptyData$$JsonObjectMapper extends JsonMapper<EmptyData> {
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public EmptyData parse(JsonParser jsonParser) throws IOException {
    EmptyData instance = new EmptyData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or other non-object gives null, so a caller can receive null rather than an
    // EmptyData.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed because the base parseField leaves nested values unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EmptyData instance, String fieldName, JsonParser jsonParser) throws IOException {
    baseRespDataMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(EmptyData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // false writes the base fields inside braces that this method or its caller opened.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
