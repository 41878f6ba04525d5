/*
 * Reads and writes the JSON form of DiscoverScene.Pojo with a streaming Jackson parser and
 * generator, mapping the keys content, end, pasterid, pic_url, sceneid, start and title onto its
 * fields. parse walks the keys of one object and passes each value to parseField, and serialize
 * writes the same keys back.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DiscoverScene$Pojo$$JsonObjectMapper extends JsonMapper<DiscoverScene.Pojo> {
  @Override
  public DiscoverScene.Pojo parse(JsonParser jsonParser) throws IOException {
    DiscoverScene.Pojo instance = new DiscoverScene.Pojo();
    // A fresh parser has no current token yet, so it is advanced once. A parser already on the
    // object's start, as when this object is nested, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as a JSON null or an array, is skipped whole and yields null instead
    // of a Pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value before parseField reads it. skipChildren then steps over
      // any object or array value that parseField did not consume, so an unknown nested key cannot
      // throw off the loop.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DiscoverScene.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A key matching no branch is ignored. A JSON null gives null for the string fields and 0 for
    // the long fields.
    if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("end".equals(fieldName)) {
      instance.end = jsonParser.getValueAsLong();
    } else if ("pasterid".equals(fieldName)) {
      instance.pasterId = jsonParser.getValueAsLong();
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    } else if ("sceneid".equals(fieldName)) {
      instance.sceneId = jsonParser.getValueAsLong();
    } else if ("start".equals(fieldName)) {
      instance.start = jsonParser.getValueAsLong();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DiscoverScene.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out, but the four long fields are always written. So a key missing on
    // input comes back out as an explicit 0.
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    jsonGenerator.writeNumberField("end", object.end);
    jsonGenerator.writeNumberField("pasterid", object.pasterId);
    if (object.picUrl != null) {
      jsonGenerator.writeStringField("pic_url", object.picUrl);
    }
    jsonGenerator.writeNumberField("sceneid", object.sceneId);
    jsonGenerator.writeNumberField("start", object.start);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
