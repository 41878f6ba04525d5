/*
 * Maps a LiveCommentsResponse between JSON and Java: two arrays, comments and gifts, and a nextkey
 * string. parse walks the top-level object, and parseField fills whichever of the three keys it
 * sees. Each array element is handed to the LiveCommentPojo or LiveGiftPojo mapper, and unknown
 * keys are skipped. serialize writes the two arrays first, then nextkey, leaving out any that are
 * null.
 */
package com.quaronia.main.live.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LiveCommentsResponse$$JsonObjectMapper extends JsonMapper<LiveCommentsResponse> {
  /**
   * The element mappers are looked up once and shared by parse and serialize.
   */
  private static final JsonMapper<LiveCommentsResponse.LiveGiftPojo> liveGiftPojoMapper = LoganSquare.mapperFor(LiveCommentsResponse.LiveGiftPojo.class);
  private static final JsonMapper<LiveCommentsResponse.LiveCommentPojo> liveCommentPojoMapper = LoganSquare.mapperFor(LiveCommentsResponse.LiveCommentPojo.class);

  @Override
  public LiveCommentsResponse parse(JsonParser jsonParser) throws IOException {
    LiveCommentsResponse instance = new LiveCommentsResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after parseField matters for unknown keys whose value is an object or array.
    // For comments and gifts the array has already been read up to END_ARRAY, where skipChildren
    // has no effect.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveCommentsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comments".equals(fieldName)) {
      // Each array is rebuilt from scratch, and a non-array value such as null leaves the field
      // null. For example, "comments": [{...},{...}] gives a two-element list. A non-object
      // element becomes a null entry, because the element mapper returns null for it.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LiveCommentsResponse.LiveCommentPojo> collection0 = new ArrayList<LiveCommentsResponse.LiveCommentPojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection0.add(liveCommentPojoMapper.parse(jsonParser));
        }
        instance.comments = collection0;
      } else {
        instance.comments = null;
      }
    } else if ("gifts".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LiveCommentsResponse.LiveGiftPojo> collection0 = new ArrayList<LiveCommentsResponse.LiveGiftPojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection0.add(liveGiftPojoMapper.parse(jsonParser));
        }
        instance.gifts = collection0;
      } else {
        instance.gifts = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      // The JSON key is all lower case while the field is nextKey. A numeric value is kept as its
      // text, and JSON null gives null.
      instance.nextKey = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LiveCommentsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<LiveCommentsResponse.LiveCommentPojo> lcomments = object.comments;
    if (lcomments != null) {
      jsonGenerator.writeFieldName("comments");
      jsonGenerator.writeStartArray();
      // Null entries are not written, so the array in the output can be shorter than the list.
      for (LiveCommentsResponse.LiveCommentPojo lcommentsItem : lcomments){
        if (lcommentsItem != null) {
          liveCommentPojoMapper.serialize(lcommentsItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<LiveCommentsResponse.LiveGiftPojo> lgifts = object.gifts;
    if (lgifts != null) {
      jsonGenerator.writeFieldName("gifts");
      jsonGenerator.writeStartArray();
      for (LiveCommentsResponse.LiveGiftPojo lgiftsItem : lgifts){
        if (lgiftsItem != null) {
          liveGiftPojoMapper.serialize(lgiftsItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Left out when null, so a response without a next key is written without a nextkey entry.
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
