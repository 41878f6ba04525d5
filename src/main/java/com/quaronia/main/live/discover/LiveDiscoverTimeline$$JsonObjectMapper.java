/*
 * Maps LiveDiscoverTimeline to and from JSON. parse reads one object key by key. parseField
 * handles layout_type, stat_id, the recommend_live_list array (elements via the Live.Pojo mapper)
 * and the discover array (elements via the LiveDiscoverItemEntity mapper). Every other key is
 * passed to the BaseNextKeyListPojo mapper, so inherited fields fill the same instance. serialize
 * writes this class's fields first, then the inherited ones, all inside a single JSON object.
 */
package com.quaronia.main.live.discover;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.live.data.Live;

import java.io.IOException;
import java.util.ArrayList;

public final class LiveDiscoverTimeline$$JsonObjectMapper extends JsonMapper<LiveDiscoverTimeline> {
  /**
   * Parses and writes each entry of recommend_live_list.
   */
  private static final JsonMapper<Live.Pojo> COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Live.Pojo.class);
  /**
   * Used for the fields LiveDiscoverTimeline inherits from BaseNextKeyListPojo, in both parseField
   * and serialize.
   */
  private static final JsonMapper<BaseNextKeyListPojo> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  /**
   * Despite its name, this maps each element of the discover array.
   */
  private static final JsonMapper<LiveDiscoverTimeline.LiveDiscoverItemEntity> PARENT_OBJECT_MAPPER2 = LoganSquare.mapperFor(LiveDiscoverTimeline.LiveDiscoverItemEntity.class);

  @Override
  public LiveDiscoverTimeline parse(JsonParser jsonParser) throws IOException {
    LiveDiscoverTimeline instance = new LiveDiscoverTimeline();
    // Advances an unstarted parser so the object check sees the first real token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and null is returned instead of an empty timeline.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Positions the parser on the value before dispatch, so the START_ARRAY checks below see the
      // right token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Drops any unread nested value, for example a key that neither this mapper nor the parent
      // mapper consumed.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveDiscoverTimeline instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("layout_type".equals(fieldName)) {
      // Jackson's getValueAsInt gives 0 when the value cannot be read as a number, for example
      // JSON null or an object.
      instance.layoutType = jsonParser.getValueAsInt();
    } else if ("recommend_live_list".equals(fieldName)) {
      // A non-array value sets recommendLives to null. An empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Live.Pojo> collection1 = new ArrayList<Live.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Live.Pojo item1 = COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.recommendLives = collection1;
      } else {
        instance.recommendLives = null;
      }
    } else if ("stat_id".equals(fieldName)) {
      // A JSON null yields null and overwrites the "" default, so statId stays "" only when the
      // key is absent.
      instance.statId = jsonParser.getValueAsString(null);
    } else if ("discover".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LiveDiscoverTimeline.LiveDiscoverItemEntity> collection1 = new ArrayList<LiveDiscoverTimeline.LiveDiscoverItemEntity>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Elements that are not objects are parsed to null and still kept in discoverItems.
          LiveDiscoverTimeline.LiveDiscoverItemEntity item1 = PARENT_OBJECT_MAPPER2.parse(jsonParser);
          collection1.add(item1);
        }
        instance.discoverItems = collection1;
      } else {
        instance.discoverItems = null;
      }
    } else {
      // Without this branch, inherited fields would be silently skipped by the loop in parse.
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LiveDiscoverTimeline object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Always written, so a default of 0 appears as "layout_type": 0.
    jsonGenerator.writeNumberField("layout_type", object.layoutType);
    java.util.List<Live.Pojo> lslist = object.recommendLives;
    if (lslist != null) {
      jsonGenerator.writeFieldName("recommend_live_list");
      jsonGenerator.writeStartArray();

      for (Live.Pojo lslistItem : lslist) {
        // Null entries are skipped, so the written array can be shorter than the list.
        if (lslistItem != null) {
          COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    // The "" default is written as "stat_id": "". Only a null value omits the key.
    if (object.statId != null) {
      jsonGenerator.writeStringField("stat_id", object.statId);
    }
    java.util.List<LiveDiscoverTimeline.LiveDiscoverItemEntity> lslist2 = object.discoverItems;
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("discover");
      jsonGenerator.writeStartArray();

      for (LiveDiscoverTimeline.LiveDiscoverItemEntity lslistItem2 : lslist2) {
        // Each non-null entry is written as a full object, including its braces.
        if (lslistItem2 != null) {
          PARENT_OBJECT_MAPPER2.serialize(lslistItem2, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    // Writes the inherited fields into the object that is already open. Passing false avoids a
    // nested object, and the call must come before writeEndObject.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
