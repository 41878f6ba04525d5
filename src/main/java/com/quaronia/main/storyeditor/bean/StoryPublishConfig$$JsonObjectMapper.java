/*
 * Reads and writes StoryPublishConfig as JSON through the LoganSquare JsonMapper contract on top
 * of Jackson's streaming parser. parse walks the object field by field and passes each value to
 * parseField, which fills scenes, sceneText or videoConfig and ignores every other key. The nested
 * scenes and video config go through their own mappers, which are looked up once and kept in
 * static fields. serialize writes the same three keys and leaves out any that are null.
 */
package com.quaronia.main.storyeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StoryPublishConfig$$JsonObjectMapper extends JsonMapper<StoryPublishConfig> {
  private static final JsonMapper<StoryPublishConfig.VideoConfig> VIDEOCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(StoryPublishConfig.VideoConfig.class);
  private static final JsonMapper<StorySceneInfo> STORYSCENEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(StorySceneInfo.class);

  @Override
  public StoryPublishConfig parse(JsonParser jsonReader) throws IOException {
    StoryPublishConfig object = new StoryPublishConfig();
    // On a fresh parser no token has been read yet, so the first one is fetched before checking
    // it.
    if (jsonReader.currentToken() == null) {
      jsonReader.nextToken();
    }
    // Anything other than an object, such as a JSON null, is skipped whole and gives null.
    if (jsonReader.currentToken() != JsonToken.START_OBJECT) {
      jsonReader.skipChildren();
      return null;
    }
    while (jsonReader.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonReader.currentName();
      // Moves from the field name to its value, so parseField starts on the value token.
      jsonReader.nextToken();
      parseField(object, fieldName, jsonReader);
      // Skips any object or array that parseField left unread, such as one under an unknown key;
      // on a scalar or an end token it does nothing.
      jsonReader.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(StoryPublishConfig object, String fieldName, JsonParser jsonReader) throws IOException {
    if ("scene".equals(fieldName)) {
      if (jsonReader.currentToken() == JsonToken.START_ARRAY) {
        ArrayList<StorySceneInfo> collection1 = new ArrayList<StorySceneInfo>();
        while (jsonReader.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed as a scene; an element that is not an object, such as null,
          // adds a null entry.
          StorySceneInfo instance = STORYSCENEINFO__JSONOBJECTMAPPER.parse(jsonReader);
          collection1.add(instance);
        }
        object.scenes = collection1;
      } else {
        // A value that is not an array, such as null, sets scenes to null.
        object.scenes = null;
      }
    }
    else if ("scene_text".equals(fieldName)) {
      object.sceneText = jsonReader.getValueAsString((String) null);
    }
    else if ("video_config".equals(fieldName)) {
      object.videoConfig = VIDEOCONFIG__JSONOBJECTMAPPER.parse(jsonReader);
    }
  }

  @Override
  public void serialize(StoryPublishConfig object, JsonGenerator jsonWriter, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonWriter.writeStartObject();
    }

    List<StorySceneInfo> lslist = object.scenes;
    if (lslist != null) {
      jsonWriter.writeFieldName("scene");
      jsonWriter.writeStartArray();

      // Null entries are skipped, so the written array can be shorter than the list.
      for (StorySceneInfo lsobject : lslist) {
        if (lsobject != null) {
          STORYSCENEINFO__JSONOBJECTMAPPER.serialize(lsobject, jsonWriter, true);
        }
      }

      jsonWriter.writeEndArray();
    }
    if (object.sceneText != null) {
      jsonWriter.writeStringField("scene_text", object.sceneText);
    }
    if (object.videoConfig != null) {
      jsonWriter.writeFieldName("video_config");
      VIDEOCONFIG__JSONOBJECTMAPPER.serialize(object.videoConfig, jsonWriter, true);
    }
    if (writeStartAndEnd) {
      jsonWriter.writeEndObject();
    }
  }
}
