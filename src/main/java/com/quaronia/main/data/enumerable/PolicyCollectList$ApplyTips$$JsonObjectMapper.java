/*
 * Reads and writes PolicyCollectList.ApplyTips, two strings under the keys content and title, as
 * one JSON object. parse loops over the object's fields and calls parseField for each one;
 * serialize writes each non-null string under the same key.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PolicyCollectList$ApplyTips$$JsonObjectMapper extends JsonMapper<PolicyCollectList.ApplyTips> {

  @Override
  public PolicyCollectList.ApplyTips parse(JsonParser jsonParser) throws IOException {
    PolicyCollectList.ApplyTips instance = new PolicyCollectList.ApplyTips();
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
      // parseField ignores unknown keys, so any object or array under such a key is skipped here
      // to keep the loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PolicyCollectList.ApplyTips instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // getValueAsString with a null default gives null for JSON null, an object or an array,
      // while a number or boolean comes back as text: 12 becomes "12".
      instance.content = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PolicyCollectList.ApplyTips object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
