/*
 * Converts a single TabConfig, the icon, text and font colour of one bottom-tab state, to and from
 * JSON. parse steps through the object's keys and passes each to parseField; unknown keys are
 * ignored and their nested values skipped. serialize leaves out any null string.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MainTabConfig$TabConfig$$JsonObjectMapper extends JsonMapper<MainTabConfig.TabConfig> {
  @Override
  public MainTabConfig.TabConfig parse(JsonParser jsonParser) throws IOException {
    MainTabConfig.TabConfig instance = new MainTabConfig.TabConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null for a tab state, yields null after being skipped.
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
  public void parseField(MainTabConfig.TabConfig instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    // The JSON key "font_color" maps to the field color, so names differ between JSON and Java
    // here.
    if ("font_color".equals(fieldName)) {
      instance.color = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MainTabConfig.TabConfig object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    // The outer MainTabConfig mapper passes true, so the braces are written here after its field
    // name.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.color != null) {
      jsonGenerator.writeStringField("font_color", object.color);
    }
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
