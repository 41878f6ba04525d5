/*
 * Reads and writes one styled text item, which holds text, two colour strings and a long sid.
 * parse walks one JSON object and gives each key to parseField. serialize writes the strings when
 * they are non-null and always writes sid. Notice.getRelationship reads lists of these items to
 * build the relationship line.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.Notice.TextItemPojo;

import java.io.IOException;

/** Converts between {@link TextItemPojo} and it's JSON representation using Jackson. */
public final class Notice$TextItemPojo$$JsonObjectMapper extends JsonMapper<TextItemPojo> {

  @Override
  public TextItemPojo parse(JsonParser jsonParser) throws IOException {
    TextItemPojo instance = new TextItemPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value gives null, so lists of these items may contain null entries.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Unknown keys are ignored by parseField, and skipChildren then steps over any nested value
    // they carry.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TextItemPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The string keys take the text of any scalar value; an object, an array or JSON null leaves
    // them null.
    if ("android_color".equals(fieldName)) {
      instance.androidColor = jsonParser.getValueAsString(null);
    } else if ("color".equals(fieldName)) {
      instance.color = jsonParser.getValueAsString(null);
    } else if ("sid".equals(fieldName)) {
      // sid is a long; a missing key leaves 0, and a value that can't be read as a number also
      // gives 0.
      instance.sid = jsonParser.getValueAsLong();
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TextItemPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String androidColor = object.androidColor;
    if (androidColor != null) {
      jsonGenerator.writeStringField("android_color", androidColor);
    }
    String color = object.color;
    if (color != null) {
      jsonGenerator.writeStringField("color", color);
    }
    // sid is written even when it is 0.
    jsonGenerator.writeNumberField("sid", object.sid);
    String text = object.text;
    if (text != null) {
      jsonGenerator.writeStringField("text", text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
