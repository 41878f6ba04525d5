/*
 * Converts LiveFriendShare.Pojo, a feed card with a card type, a reason string and a nested live
 * object, to and from JSON through Jackson's streaming API. parse loops over the object's fields
 * and lets parseField fill each known key, passing "live" to the Live.Pojo mapper fetched once
 * from LoganSquare. serialize writes the same three keys and leaves out any that are null.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.live.data.Live;

import java.io.IOException;

public final class LiveFriendShare$Pojo$$JsonObjectMapper extends JsonMapper<LiveFriendShare.Pojo> {
  private static final JsonMapper<Live.Pojo> COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Live.Pojo.class);

  @Override
  public LiveFriendShare.Pojo parse(JsonParser jsonParser) throws IOException {
    LiveFriendShare.Pojo instance = new LiveFriendShare.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null. skipChildren moves past an array value so the caller's
    // parser is left after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren steps over any object or array held by a key that parseField ignored, keeping
      // the loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveFriendShare.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than card_type, live and reason match no branch and are skipped by parse.
    if ("card_type".equals(fieldName)) {
      instance.cardType = jsonParser.getValueAsString(null);
    } else if ("live".equals(fieldName)) {
      instance.live = COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LiveFriendShare.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false writes only the fields, for a caller that opens and closes the object itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.cardType != null) {
      jsonGenerator.writeStringField("card_type", object.cardType);
    }
    // live is written as a nested object with its own braces through the Live.Pojo mapper.
    if (object.live != null) {
      jsonGenerator.writeFieldName("live");
      COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.serialize(object.live, jsonGenerator, true);
    }
    if (object.reason != null) {
      jsonGenerator.writeStringField("reason", object.reason);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
