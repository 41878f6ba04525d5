/*
 * Maps UserLiveTimeline to and from JSON. parse reads one object. parseField handles layout_type,
 * stat_id and the timeline array, whose elements go through the
 * UserLiveTimeline.LiveDiscoverItemEntity mapper, and sends every other key to the
 * BaseNextKeyListPojo mapper. serialize writes layout_type, stat_id and timeline, then adds the
 * inherited fields to the same object before closing it.
 */
package com.quaronia.main.live.discover;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;

public final class UserLiveTimeline$$JsonObjectMapper extends JsonMapper<UserLiveTimeline> {
  /**
   * Supplies parsing and writing for the fields inherited from BaseNextKeyListPojo.
   */
  private static final JsonMapper<BaseNextKeyListPojo> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  /**
   * Despite its name, this maps each element of the timeline array.
   */
  private static final JsonMapper<UserLiveTimeline.LiveDiscoverItemEntity> PARENT_OBJECT_MAPPER2 = LoganSquare.mapperFor(UserLiveTimeline.LiveDiscoverItemEntity.class);

  @Override
  public UserLiveTimeline parse(JsonParser jsonParser) throws IOException {
    UserLiveTimeline instance = new UserLiveTimeline();
    // Advances a parser that has not started, so the first token can be checked.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and parse returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves onto the value so parseField reads the value that belongs to fieldName.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value left unread, keeping the loop on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserLiveTimeline instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("layout_type".equals(fieldName)) {
      // Non-numeric values, such as JSON null, give 0 through Jackson's getValueAsInt.
      instance.layoutType = jsonParser.getValueAsInt();
    } else if ("stat_id".equals(fieldName)) {
      // JSON null replaces the "" default with null.
      instance.statId = jsonParser.getValueAsString(null);
    } else if ("timeline".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UserLiveTimeline.LiveDiscoverItemEntity> collection1 = new ArrayList<UserLiveTimeline.LiveDiscoverItemEntity>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element of timeline is stored as a null entry.
          UserLiveTimeline.LiveDiscoverItemEntity item1 = PARENT_OBJECT_MAPPER2.parse(jsonParser);
          collection1.add(item1);
        }
        instance.timeline = collection1;
      } else {
        instance.timeline = null;
      }
    } else {
      // Inherited fields are parsed here into the same instance.
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UserLiveTimeline object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written even when it is 0.
    jsonGenerator.writeNumberField("layout_type", object.layoutType);
    // The default "" is written as an empty string. Only null is omitted.
    if (object.statId != null) {
      jsonGenerator.writeStringField("stat_id", object.statId);
    }
    java.util.List<UserLiveTimeline.LiveDiscoverItemEntity> lslist = object.timeline;
    if (lslist != null) {
      jsonGenerator.writeFieldName("timeline");
      jsonGenerator.writeStartArray();

      for (UserLiveTimeline.LiveDiscoverItemEntity lslistItem : lslist) {
        // Null timeline entries are left out of the written array.
        if (lslistItem != null) {
          PARENT_OBJECT_MAPPER2.serialize(lslistItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    // false keeps the inherited fields in this object instead of opening a nested one. The call
    // must precede writeEndObject.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
