/*
 * Reads and writes AnonymousLiveComment JSON by passing every key to the LiveComment mapper, since
 * the subclass declares no JSON fields of its own. parse still creates the subclass instance so
 * the result keeps its type, then lets the parent mapper fill it.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AnonymousLiveComment$$JsonObjectMapper extends JsonMapper<AnonymousLiveComment> {
  private static final JsonMapper<LiveComment> LIVECOMMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveComment.class);

  @Override
  public AnonymousLiveComment parse(JsonParser jsonParser) throws IOException {
    AnonymousLiveComment instance = new AnonymousLiveComment();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, steps onto its value and dispatches it. skipChildren then jumps past
    // any object or array value left unread, so the next nextToken lands on a key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AnonymousLiveComment instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    LIVECOMMENT__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(AnonymousLiveComment object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Passing false makes the parent write only its fields, inside the object opened here.
    LIVECOMMENT__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
