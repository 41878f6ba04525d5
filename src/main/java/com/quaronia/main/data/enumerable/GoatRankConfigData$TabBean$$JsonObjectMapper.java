/*
 * Maps a TabBean to and from a flat JSON object of three strings: "content", "tips" and "type".
 * parse checks that the parser is on an object, then feeds each key to parseField, which keeps the
 * three known keys and ignores the rest. serialize writes only the non-null ones.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GoatRankConfigData$TabBean$$JsonObjectMapper extends JsonMapper<GoatRankConfigData.TabBean> {
  @Override
  public GoatRankConfigData.TabBean parse(JsonParser jsonParser) throws IOException {
    GoatRankConfigData.TabBean instance = new GoatRankConfigData.TabBean();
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
      // Skips the whole value of an ignored key that is an object or array, so its inner keys are
      // not read as keys of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GoatRankConfigData.TabBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // A numeric or boolean "type" is kept as its text, so 2 becomes "2". A JSON null leaves the
      // field null.
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GoatRankConfigData.TabBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      // The callers shown pass true. With false, opening and closing the object is left to the
      // caller.
      jsonGenerator.writeStartObject();
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
