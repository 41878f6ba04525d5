/*
 * Reads and writes one relation label, a pair of optional color and text strings, for the lists in
 * UserPojo.relation. parse follows the same token walk as the other mappers here and returns null
 * for any value that is not an object. serialize omits either string when it is null, so an empty
 * RelationPojo becomes {}.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RecommendUserList$Pojo$UserPojo$RelationPojo$$JsonObjectMapper extends JsonMapper<RecommendUserList.Pojo.UserPojo.RelationPojo> {
  @Override
  public final RecommendUserList.Pojo.UserPojo.RelationPojo parse(JsonParser jsonParser) throws IOException {
    RecommendUserList.Pojo.UserPojo.RelationPojo instance = new RecommendUserList.Pojo.UserPojo.RelationPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // The UserPojo mapper's relation loop stores this null as a list element.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Passes over nested values under keys other than color and text.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(RecommendUserList.Pojo.UserPojo.RelationPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("color".equals(fieldName)) {
      // A non-string scalar is kept as text, so a color of 3 becomes "3".
      instance.color = jsonParser.getValueAsString((String) null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(RecommendUserList.Pojo.UserPojo.RelationPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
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
