/*
 * Reads and writes SkuStorageApplyInfo.ActivityInfo as a flat JSON object with three string keys:
 * url, icon and text. parse checks that the parser sits on an object and feeds each key to
 * parseField. It skips whatever parseField leaves unread. serialize emits only the non-null
 * strings, and the parent mapper calls it with writeStartAndEnd true, so the braces are written
 * here.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuStorageApplyInfo$ActivityInfo$$JsonObjectMapper extends JsonMapper<SkuStorageApplyInfo.ActivityInfo> {
  @Override
  public SkuStorageApplyInfo.ActivityInfo parse(JsonParser jsonParser) throws IOException {
    SkuStorageApplyInfo.ActivityInfo instance = new SkuStorageApplyInfo.ActivityInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object value for activity_info leaves a null field on the parent.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // parseField expects the parser on the value token, not on the key.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Object or array values under unknown keys are skipped here, so the loop resumes at the
      // next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuStorageApplyInfo.ActivityInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("url".equals(fieldName)) {
      // JSON null or a nested value gives null; a number such as 5 is stored as "5".
      instance.url = jsonParser.getValueAsString(null);
    }
    else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    }
    else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuStorageApplyInfo.ActivityInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out entirely, so they read back as null rather than appearing as JSON
    // null.
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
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
