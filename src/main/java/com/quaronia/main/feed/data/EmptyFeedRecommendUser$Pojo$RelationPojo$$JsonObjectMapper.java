/*
 * Converts EmptyFeedRecommendUser.Pojo.RelationPojo, a label made of a text string and a color
 * string, to and from JSON using Jackson's streaming API. The Pojo mapper uses it for each element
 * of the lists in the relation map.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EmptyFeedRecommendUser$Pojo$RelationPojo$$JsonObjectMapper extends JsonMapper<EmptyFeedRecommendUser.Pojo.RelationPojo> {
  @Override
  public EmptyFeedRecommendUser.Pojo.RelationPojo parse(JsonParser jsonParser) throws IOException {
    EmptyFeedRecommendUser.Pojo.RelationPojo instance = new EmptyFeedRecommendUser.Pojo.RelationPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a non-object value, and the Pojo mapper adds that null to its list as is.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Keys other than color and text are ignored, and skipChildren steps over them if they hold an
    // object or array.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EmptyFeedRecommendUser.Pojo.RelationPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("color".equals(fieldName)) {
      instance.color = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(EmptyFeedRecommendUser.Pojo.RelationPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both fields are optional, and a null one is left out. An empty RelationPojo therefore
    // serializes as {} when writeStartAndEnd is true.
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
