/*
 * Maps DiscoverMenuConfig.Pojo to and from a JSON object. parse steps through each key and lets
 * parseField assign the value to the field matched by name, and serialize emits the fields again.
 * Some JSON keys differ from the field names: "id" fills menuId and "logtext" fills logText.
 * Strings stay null when absent, and ints stay 0.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverMenuConfig$Pojo$$JsonObjectMapper extends JsonMapper<DiscoverMenuConfig.Pojo> {
  @Override
  public final DiscoverMenuConfig.Pojo parse(JsonParser jsonParser) throws IOException {
    DiscoverMenuConfig.Pojo instance = new DiscoverMenuConfig.Pojo();
    // Only advances a parser that has not yet read any token, so the same method works on a fresh
    // stream or on a nested value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped and gives null, so callers must handle a null Pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any nested structure left unread by parseField, so that an unknown key holding
      // an object or array does not throw the loop off.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(DiscoverMenuConfig.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are compared exactly and case-sensitively. If a key appears twice, the later value
    // wins.
    if ("android_suffix".equals(fieldName)) {
      instance.androidSuffix = jsonParser.getValueAsString(null);
    } else if ("action".equals(fieldName)) {
      instance.action = jsonParser.getValueAsString(null);
    } else if ("icon_normal_url".equals(fieldName)) {
      instance.iconNormalUrl = jsonParser.getValueAsString(null);
    } else if ("icon_selected_url".equals(fieldName)) {
      instance.iconSelectedUrl = jsonParser.getValueAsString(null);
    } else if ("is_new".equals(fieldName)) {
      // is_new, id, msg_num and type fall back to 0 when the value is null or cannot be converted
      // to an int; for example, "is_new": null gives 0.
      instance.isNew = jsonParser.getValueAsInt(0);
    } else if ("logtext".equals(fieldName)) {
      instance.logText = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.menuId = jsonParser.getValueAsInt(0);
    } else if ("msg_num".equals(fieldName)) {
      instance.msgNum = jsonParser.getValueAsInt(0);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsInt(0);
    }
  }

  @Override
  public final void serialize(DiscoverMenuConfig.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out of the output rather than written as JSON null, so parsing the
    // output back leaves them null again.
    if (object.androidSuffix != null) {
      jsonGenerator.writeStringField("android_suffix", object.androidSuffix);
    }
    if (object.action != null) {
      jsonGenerator.writeStringField("action", object.action);
    }
    if (object.iconNormalUrl != null) {
      jsonGenerator.writeStringField("icon_normal_url", object.iconNormalUrl);
    }
    if (object.iconSelectedUrl != null) {
      jsonGenerator.writeStringField("icon_selected_url", object.iconSelectedUrl);
    }
    // The int fields are always written, so an isNew that was never set appears as "is_new": 0.
    jsonGenerator.writeNumberField("is_new", object.isNew);
    if (object.logText != null) {
      jsonGenerator.writeStringField("logtext", object.logText);
    }
    // menuId goes out under "id", matching the key parseField reads it from.
    jsonGenerator.writeNumberField("id", object.menuId);
    jsonGenerator.writeNumberField("msg_num", object.msgNum);
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    jsonGenerator.writeNumberField("type", object.type);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
