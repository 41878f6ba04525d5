/*
 * Reads and writes one music item as a flat JSON object through the Jackson streaming API. parse
 * positions on the opening brace and feeds each key to parseField, and serialize writes the same
 * keys back. parseField has no fallback branch, so any other key is ignored, and parse skips any
 * nested value under it.
 */
package com.quaronia.main.videoeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Handles only id, name, cover, url and extra. selected and type are never read or written here.
 */
public final class MusicItemInfo$$JsonObjectMapper extends JsonMapper<MusicItemInfo> {
  @Override
  public MusicItemInfo parse(JsonParser jsonParser) throws IOException {
    MusicItemInfo instance = new MusicItemInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null, is skipped, and parse returns null.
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
  public void parseField(MusicItemInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // A missing id keeps its default of 0, and a value that is not numeric sets 0. Because
      // serialize always writes id, parsing {} and serializing the result gives {"id":0}.
      instance.id = jsonParser.getValueAsLong();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    } else if ("extra".equals(fieldName)) {
      instance.extra = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MusicItemInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Pass writeStartAndEnd as false only when the caller has already opened the enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are omitted instead of being written as JSON null.
    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }
    jsonGenerator.writeNumberField("id", object.id);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (object.extra != null) {
      jsonGenerator.writeStringField("extra", object.extra);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
