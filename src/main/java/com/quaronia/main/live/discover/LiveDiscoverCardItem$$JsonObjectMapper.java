/*
 * Defines the LoganSquare mapper for LiveDiscoverCardItem, but it reads and writes none of the
 * card's fields. parse walks the keys of a root object and discards each value. serialize emits at
 * most an empty object. Card data can be read through the Pojo mapper and then converted with
 * LiveDiscoverCardItem.fromPojo.
 */
package com.quaronia.main.live.discover;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveDiscoverCardItem$$JsonObjectMapper
    extends JsonMapper<LiveDiscoverCardItem> {

  @Override
  public LiveDiscoverCardItem parse(JsonParser jsonParser) throws IOException {
    LiveDiscoverCardItem _instance = new LiveDiscoverCardItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A root that is not an object yields null. When the root is an array, skipChildren first
    // steps over the whole array.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(_instance, fieldName, jsonParser);
      // parseField consumes nothing, so this skipChildren is what steps over nested object or
      // array values and lets the loop resume at the next key.
      jsonParser.skipChildren();
    }
    return _instance;
  }

  @Override
  public void parseField(LiveDiscoverCardItem obj,
      String fieldName,
      JsonParser jsonParser)
      throws IOException {
  }

  @Override
  public void serialize(LiveDiscoverCardItem obj,
      JsonGenerator jsonGenerator,
      boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
