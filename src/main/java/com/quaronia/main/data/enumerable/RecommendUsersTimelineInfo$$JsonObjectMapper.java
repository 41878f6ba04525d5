/*
 * Reads a RecommendUsersTimelineInfo from JSON and writes it back. The "head" object goes to the
 * HeadInfo mapper, each "timeline" element goes to the RecommendUsersEntity mapper, and the
 * "sms_invite" flag goes to YesNoConverter. parse steps through the object's keys and calls
 * parseField with the parser sitting on each value; serialize emits the same keys. The nested
 * mappers are fetched once and shared by every call.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.RecommendUsersTimelineInfo.HeadInfo;
import com.quaronia.main.data.enumerable.RecommendUsersTimelineInfo.RecommendUsersEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RecommendUsersTimelineInfo$$JsonObjectMapper extends JsonMapper<RecommendUsersTimelineInfo> {
  private static final JsonMapper<HeadInfo> COM_NICE_MAIN_DATA_ENUMERABLE_RECOMMENDUSERSTIMELINEINFO_HEADINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(HeadInfo.class);
  private static final JsonMapper<RecommendUsersEntity> COM_NICE_MAIN_DATA_ENUMERABLE_RECOMMENDUSERSTIMELINEINFO_RECOMMENDUSERSENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendUsersEntity.class);
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public RecommendUsersTimelineInfo parse(JsonParser jsonParser) throws IOException {
    RecommendUsersTimelineInfo instance = new RecommendUsersTimelineInfo();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on a
    // nested value is not moved.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object yields null, and an array value is skipped to its end so the caller's
    // parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField left unread, such as one under an unknown
      // key. After a nested parse the parser already sits on the closing token, so this does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendUsersTimelineInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("head".equals(fieldName)) {
      instance.headInfo = COM_NICE_MAIN_DATA_ENUMERABLE_RECOMMENDUSERSTIMELINEINFO_HEADINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("timeline".equals(fieldName)) {
      // A non-array value, such as null, leaves the list null rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<RecommendUsersEntity> list = new ArrayList<RecommendUsersEntity>();
          RecommendUsersEntity entity;
          // A JSON null element parses to null and is still added to the list.
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              entity = COM_NICE_MAIN_DATA_ENUMERABLE_RECOMMENDUSERSTIMELINEINFO_RECOMMENDUSERSENTITY__JSONOBJECTMAPPER.parse(jsonParser);
              list.add(entity);
          }
          instance.recommendUsersTimeline = list;
      } else {
          instance.recommendUsersTimeline = null;
      }
    } else if ("sms_invite".equals(fieldName)) {
      instance.smsInvite = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    }
  }

  @Override
  public void serialize(RecommendUsersTimelineInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false only the fields are written, so a caller can place them inside an object it has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.headInfo != null) {
      jsonGenerator.writeFieldName("head");
      COM_NICE_MAIN_DATA_ENUMERABLE_RECOMMENDUSERSTIMELINEINFO_HEADINFO__JSONOBJECTMAPPER.serialize(object.headInfo, jsonGenerator, true);
    }

    List<RecommendUsersEntity> timeline = object.recommendUsersTimeline;
    if (timeline != null) {
      jsonGenerator.writeFieldName("timeline");
      jsonGenerator.writeStartArray();
      for (RecommendUsersEntity item : timeline) {
        // Null entries are dropped, so a list read from [null, {}] is written back with one
        // element.
        if (item != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_RECOMMENDUSERSTIMELINEINFO_RECOMMENDUSERSENTITY__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Called on every write because the field is a primitive; the key name and true are handed to
    // the converter rather than written here.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.smsInvite, "sms_invite", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
