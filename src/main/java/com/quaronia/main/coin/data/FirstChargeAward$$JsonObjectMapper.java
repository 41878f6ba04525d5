/*
 * Reads and writes FirstChargeAward as JSON through Jackson's streaming API. parse requires an
 * object, then loops over field names, advancing to each value before parseField stores it. Every
 * field is a string read with getValueAsString, so numbers keep their text and JSON null stays
 * null. serialize writes only the non-null fields, optionally inside its own braces.
 */
package com.quaronia.main.coin.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FirstChargeAward$$JsonObjectMapper extends JsonMapper<FirstChargeAward> {
  @Override
  public FirstChargeAward parse(JsonParser jsonParser) throws IOException {
    FirstChargeAward instance = new FirstChargeAward();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null, is skipped and the result is null rather
    // than an empty award.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // This moves to the field's value so that parseField reads the value and not the name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An object or array under any name, known or not, is skipped whole here. Its string fields
      // read as null because getValueAsString returns the default for containers.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FirstChargeAward instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Field names that match none of these branches are ignored, and their fields keep the default
    // null.
    if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("img".equals(fieldName)) {
      instance.img = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FirstChargeAward object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the caller must have opened the object already and must close it afterwards.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.clickUrl != null) {
      jsonGenerator.writeStringField("click_url", object.clickUrl);
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    if (object.img != null) {
      jsonGenerator.writeStringField("img", object.img);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
