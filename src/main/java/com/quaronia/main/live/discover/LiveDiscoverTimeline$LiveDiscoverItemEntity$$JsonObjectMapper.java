/*
 * Maps one discover entry, LiveDiscoverTimeline.LiveDiscoverItemEntity, to and from JSON. parse
 * iterates the entry's keys and parseField fills three fields. live and replay each go through the
 * Live.Pojo mapper. cards is built from an array whose elements go through the
 * LiveDiscoverCardItem.Pojo mapper. serialize writes back only the non-null fields, so absent or
 * null keys stay absent in the output. Other keys are skipped.
 */
package com.quaronia.main.live.discover;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.live.data.Live;

import java.io.IOException;
import java.util.ArrayList;

public final class LiveDiscoverTimeline$LiveDiscoverItemEntity$$JsonObjectMapper extends JsonMapper<LiveDiscoverTimeline.LiveDiscoverItemEntity> {
  /**
   * One shared mapper serves both the live and replay fields.
   */
  private static final JsonMapper<Live.Pojo> COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Live.Pojo.class);
  /**
   * Parses and writes each element of the cards array.
   */
  private static final JsonMapper<LiveDiscoverCardItem.Pojo> COM_NICE_MAIN_LIVE_DISCOVER_LIVEDISCOVERCARDITEM_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveDiscoverCardItem.Pojo.class);

  @Override
  public LiveDiscoverTimeline.LiveDiscoverItemEntity parse(JsonParser jsonParser) throws IOException {
    LiveDiscoverTimeline.LiveDiscoverItemEntity instance = new LiveDiscoverTimeline.LiveDiscoverItemEntity();
    // Moves an unstarted parser onto its first token before checking for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object entry, such as a JSON null inside the discover array, yields null here.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key to its value so parseField inspects the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested content that parseField left unread, such as the object under an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveDiscoverTimeline.LiveDiscoverItemEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cards".equals(fieldName)) {
      // A non-array cards value, including JSON null, sets cards to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LiveDiscoverCardItem.Pojo> collection1 = new ArrayList<LiveDiscoverCardItem.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object card element becomes a null entry in cards.
          LiveDiscoverCardItem.Pojo item1 = COM_NICE_MAIN_LIVE_DISCOVER_LIVEDISCOVERCARDITEM_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.cards = collection1;
      } else {
        instance.cards = null;
      }
    } else if ("live".equals(fieldName)) {
      // For JSON null the Live.Pojo mapper returns null, so live ends up null as well.
      instance.live = COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("replay".equals(fieldName)) {
      // Parsed with the same mapper as live, so the same null behaviour applies.
      instance.replay = COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LiveDiscoverTimeline.LiveDiscoverItemEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False lets the enclosing writer place these fields inside its own object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<LiveDiscoverCardItem.Pojo> lslist = object.cards;
    // A null cards omits the key. An empty list writes "cards": [].
    if (lslist != null) {
      jsonGenerator.writeFieldName("cards");
      jsonGenerator.writeStartArray();

      for (LiveDiscoverCardItem.Pojo lslistItem : lslist) {
        // Null cards are not written, so [a, null] serializes as a single card.
        if (lslistItem != null) {
          COM_NICE_MAIN_LIVE_DISCOVER_LIVEDISCOVERCARDITEM_POJO__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    // live and replay are written as nested objects only when present, so output order is cards,
    // live, replay.
    if (object.live != null) {
      jsonGenerator.writeFieldName("live");
      COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.serialize(object.live, jsonGenerator, true);
    }
    if (object.replay != null) {
      jsonGenerator.writeFieldName("replay");
      COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.serialize(object.replay, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
