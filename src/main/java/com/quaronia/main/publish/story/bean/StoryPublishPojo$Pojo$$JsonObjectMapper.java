/*
 * Reads and writes StoryPublishPojo.Pojo as JSON through the Jackson streaming parser and
 * generator used by LoganSquare. parse walks the fields of one object and passes each name and
 * value to parseField. parseField fills the share_info map and story, delegating nested objects to
 * shared mappers. serialize writes the same two keys and leaves out any field that is null.
 */
package com.quaronia.main.publish.story.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.story.data.StoryCell;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StoryPublishPojo$Pojo$$JsonObjectMapper extends JsonMapper<StoryPublishPojo.Pojo> {
  /**
   * Looked up once when the class loads and shared by all calls for nested StoryCell and
   * ShareRequest objects.
   */
  private static final JsonMapper<StoryCell.Pojo> storyCellMapper = LoganSquare.mapperFor(StoryCell.Pojo.class);
  private static final JsonMapper<ShareRequest.Pojo> shareRequestMapper = LoganSquare.mapperFor(ShareRequest.Pojo.class);

  @Override
  public StoryPublishPojo.Pojo parse(JsonParser jsonReader) throws IOException {
    StoryPublishPojo.Pojo object = new StoryPublishPojo.Pojo();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonReader.getCurrentToken() == null) {
      jsonReader.nextToken();
    }
    // For non-object input, such as a JSON null or an array, the value is skipped and null is
    // returned instead of an empty Pojo.
    if (jsonReader.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonReader.skipChildren();
      return null;
    }
    while (jsonReader.nextToken() != JsonToken.END_OBJECT) {
      String _projectionName = jsonReader.getCurrentName();
      // Moves onto the value token so parseField sees the value itself, not the field name.
      jsonReader.nextToken();
      parseField(object, _projectionName, jsonReader);
      // If an unknown field holds an object or array, skipChildren jumps past it; for values
      // already consumed, the current token is their end, so this does nothing.
      jsonReader.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(StoryPublishPojo.Pojo object, String fieldName, JsonParser jsonReader) throws IOException {
    if ("share_info".equals(fieldName)) {
      if (jsonReader.getCurrentToken() == JsonToken.START_OBJECT) {
        Map<String, ShareRequest.Pojo> shareInfoMap = new HashMap<String, ShareRequest.Pojo>();
        while (jsonReader.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonReader.getText();
          jsonReader.nextToken();
          // An explicit JSON null is stored as a null entry without calling the nested mapper;
          // serialize writes such entries back as null.
          if (jsonReader.getCurrentToken() == JsonToken.VALUE_NULL) {
            shareInfoMap.put(key, null);
          } else {
            shareInfoMap.put(key, shareRequestMapper.parse(jsonReader));
          }
        }
        object.shareInfo = shareInfoMap;
      } else {
        // Any non-object value for share_info, including null, leaves the map null.
        object.shareInfo = null;
      }
    } else if ("story".equals(fieldName)) {
      object.story = storyCellMapper.parse(jsonReader);
    }
  }

  @Override
  public void serialize(StoryPublishPojo.Pojo object, JsonGenerator jsonWriter, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonWriter.writeStartObject();
    }
    Map<String, ShareRequest.Pojo> shareInfo = object.shareInfo;
    // A null map writes no share_info key at all, which parse then reads back as an untouched null
    // field.
    if (shareInfo != null) {
      jsonWriter.writeFieldName("share_info");
      jsonWriter.writeStartObject();
      for (java.util.Map.Entry<String, ShareRequest.Pojo> entry : shareInfo.entrySet()) {
        jsonWriter.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null) {
          shareRequestMapper.serialize(entry.getValue(), jsonWriter, true);
        } else {
          jsonWriter.writeNull();
        }
      }
      jsonWriter.writeEndObject();
    }
    if (object.story != null) {
      jsonWriter.writeFieldName("story");
      storyCellMapper.serialize(object.story, jsonWriter, true);
    }
    if (writeStartAndEnd) {
      jsonWriter.writeEndObject();
    }
  }
}
