/*
 * Converts a single HotSearch.HotKey to and from JSON; the HotSearch mapper uses it for each
 * element of "hot_keys". The only key read or written is "content", and a null content is left out
 * on output.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HotSearch$HotKey$$JsonObjectMapper extends JsonMapper<HotSearch.HotKey> {

  @Override
  public HotSearch.HotKey parse(JsonParser jsonParser) throws IOException {
    HotSearch.HotKey instance = new HotSearch.HotKey();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object elements, such as null in the array, return null, and the caller still adds that
    // null to its list.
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
  public void parseField(HotSearch.HotKey instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every other key is ignored here, and parse skips any nested value under it.
    if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HotSearch.HotKey object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
