/*
 * Maps StorySceneInfo to and from JSON. parse reads each field, and parseField assigns pic_url,
 * id, name, intro_info and type while ignoring any other key. intro_info goes through the
 * IntroInfo mapper, and type goes through SceneTypeConverter, which turns a label into a
 * SceneType. serialize writes the non-null string fields and the intro object, and passes type to
 * the converter whatever its value.
 */
package com.quaronia.main.storyeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StorySceneInfo$$JsonObjectMapper extends JsonMapper<StorySceneInfo> {
  protected static final StorySceneInfo.SceneType.SceneTypeConverter SCENETYPECONVERTER = new StorySceneInfo.SceneType.SceneTypeConverter();
  private static final JsonMapper<StorySceneInfo.IntroInfo> INTROINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(StorySceneInfo.IntroInfo.class);

  @Override
  public StorySceneInfo parse(JsonParser jsonReader) throws IOException {
    StorySceneInfo object = new StorySceneInfo();
    if (jsonReader.currentToken() == null) {
      jsonReader.nextToken();
    }
    // A non-object value, such as a null element in the scene array, gives null.
    if (jsonReader.currentToken() != JsonToken.START_OBJECT) {
      jsonReader.skipChildren();
      return null;
    }
    while (jsonReader.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonReader.currentName();
      jsonReader.nextToken();
      parseField(object, fieldName, jsonReader);
      jsonReader.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(StorySceneInfo object, String fieldName, JsonParser jsonReader) throws IOException {
    if ("pic_url".equals(fieldName)) {
      object.picUrl = jsonReader.getValueAsString((String) null);
    }
    else if ("id".equals(fieldName)) {
      // A JSON null here sets id to null, replacing its empty-string default.
      object.id = jsonReader.getValueAsString((String) null);
    }
    else if ("intro_info".equals(fieldName)) {
      object.introInfo = INTROINFO__JSONOBJECTMAPPER.parse(jsonReader);
    }
    else if ("name".equals(fieldName)) {
      object.name = jsonReader.getValueAsString((String) null);
    }
    else if ("type".equals(fieldName)) {
      // The label text is matched by SceneType.fromLabel, so an unknown label such as "other"
      // gives a null type.
      object.type = SCENETYPECONVERTER.parse(jsonReader);
    }
  }

  @Override
  public void serialize(StorySceneInfo object, JsonGenerator jsonWriter, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonWriter.writeStartObject();
    }
    if (object.picUrl != null) {
      jsonWriter.writeStringField("pic_url", object.picUrl);
    }
    if (object.id != null) {
      jsonWriter.writeStringField("id", object.id);
    }
    if (object.introInfo != null) {
      jsonWriter.writeFieldName("intro_info");
      INTROINFO__JSONOBJECTMAPPER.serialize(object.introInfo, jsonWriter, true);
    }
    if (object.name != null) {
      jsonWriter.writeStringField("name", object.name);
    }
    // The converter writes the "type" key itself from the enum's label.
    SCENETYPECONVERTER.serialize(object.type, "type", true, jsonWriter);
    if (writeStartAndEnd) {
      jsonWriter.writeEndObject();
    }
  }
}
