/*
 * Maps one value of the relation map between JSON and RelationPojo. The parent calls parse only
 * for map values that are not JSON null, and other non-object values still come back as null.
 * Otherwise parse fills color, num and text and skips unknown keys with their contents. serialize
 * omits null strings but always writes num.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TagHotUserPojo$RelationPojo$$JsonObjectMapper extends JsonMapper<TagHotUserPojo.RelationPojo> {

  @Override
  public TagHotUserPojo.RelationPojo parse(JsonParser jsonParser) throws IOException {
    TagHotUserPojo.RelationPojo instance = new TagHotUserPojo.RelationPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TagHotUserPojo.RelationPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("color".equals(fieldName)) {
      instance.color = jsonParser.getValueAsString(null);
    } else if ("num".equals(fieldName)) {
      // A missing or non-numeric num reads as 0 and is written back as "num": 0.
      instance.num = jsonParser.getValueAsInt();
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TagHotUserPojo.RelationPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The parent map writer passes true after each key, so every value gets its own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.color != null) {
      jsonGenerator.writeStringField("color", object.color);
    }

    jsonGenerator.writeNumberField("num", object.num);
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
