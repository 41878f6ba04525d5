/*
 * Reads and writes a text and color pair used in RecommendFriend.PojoV2's relation lists. parse
 * walks the object's keys, parseField stores the two it knows, and serialize writes back only the
 * non-null strings.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecommendFriend$PojoV2$RelationPojo$$JsonObjectMapper extends JsonMapper<RecommendFriend.PojoV2.RelationPojo> {

  @Override
  public RecommendFriend.PojoV2.RelationPojo parse(JsonParser jsonParser) throws IOException {
    RecommendFriend.PojoV2.RelationPojo instance = new RecommendFriend.PojoV2.RelationPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object yields null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Jumps over nested values of unrecognised keys so the loop stays on key tokens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendFriend.PojoV2.RelationPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // JSON null gives null and a number gives its text; a key absent from the input leaves the
    // field null.
    if ("color".equals(fieldName)) {
      instance.color = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RecommendFriend.PojoV2.RelationPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.color != null) {
      jsonGenerator.writeStringField("color", object.color);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
