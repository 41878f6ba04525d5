/*
 * Maps RaidingPublic.TitleImg to and from a JSON object with one string key, cover, and two int
 * keys, height and width. parse hands each key to parseField and ignores the others. serialize
 * writes the ints unconditionally.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RaidingPublic$TitleImg$$JsonObjectMapper extends JsonMapper<RaidingPublic.TitleImg> {
  @Override
  public RaidingPublic.TitleImg parse(JsonParser jsonParser) throws IOException {
    RaidingPublic.TitleImg instance = new RaidingPublic.TitleImg();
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
      // Skips a nested object or array found under an unknown key or under cover, so the loop's
      // next token is the following key or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RaidingPublic.TitleImg instance, String fieldName, JsonParser jsonParser) throws IOException {
     if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("height".equals(fieldName)) {
      // A fractional value is truncated, so 99.7 becomes 99, and null or text that is not a number
      // gives 0.
      instance.height = jsonParser.getValueAsInt();
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(RaidingPublic.TitleImg object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lslocalcover = object.cover;
    if (lslocalcover != null) {
      jsonGenerator.writeStringField("cover", lslocalcover);
    }
    jsonGenerator.writeNumberField("height", object.height);
    jsonGenerator.writeNumberField("width", object.width);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
