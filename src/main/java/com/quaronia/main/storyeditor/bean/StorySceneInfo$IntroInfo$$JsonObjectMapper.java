/*
 * Reads and writes StorySceneInfo.IntroInfo as a JSON object with three string fields: pic, desc
 * and title. parse steps through the fields and passes each value to parseField, which ignores
 * unknown keys. serialize writes only the fields that are not null.
 */
package com.quaronia.main.storyeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StorySceneInfo$IntroInfo$$JsonObjectMapper extends JsonMapper<StorySceneInfo.IntroInfo> {

  @Override
  public StorySceneInfo.IntroInfo parse(JsonParser jsonReader) throws IOException {
    StorySceneInfo.IntroInfo object = new StorySceneInfo.IntroInfo();
    if (jsonReader.currentToken() == null) {
      jsonReader.nextToken();
    }
    // A JSON null given for intro_info ends up here and gives null.
    if (jsonReader.currentToken() != JsonToken.START_OBJECT) {
      jsonReader.skipChildren();
      return null;
    }
    while (jsonReader.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonReader.currentName();
      jsonReader.nextToken();
      parseField(object, fieldName, jsonReader);
      // Skips any nested structure left under an unknown key, so the loop resumes at the next
      // field name.
      jsonReader.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(StorySceneInfo.IntroInfo object, String fieldName, JsonParser jsonReader) throws IOException {
    if ("pic".equals(fieldName)) {
      object.pic = jsonReader.getValueAsString((String) null);
    }
    else if ("desc".equals(fieldName)) {
      // A number becomes its text, and a null or structured value gives null.
      object.desc = jsonReader.getValueAsString((String) null);
    }
    else if ("title".equals(fieldName)) {
      object.title = jsonReader.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(StorySceneInfo.IntroInfo object, JsonGenerator jsonWriter, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonWriter.writeStartObject();
    }
    if (object.pic != null) {
      jsonWriter.writeStringField("pic", object.pic);
    }
    if (object.desc != null) {
      jsonWriter.writeStringField("desc", object.desc);
    }
    if (object.title != null) {
      jsonWriter.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonWriter.writeEndObject();
    }
  }
}
