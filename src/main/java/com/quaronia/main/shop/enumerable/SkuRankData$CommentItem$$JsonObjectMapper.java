/*
 * Reads and writes SkuRankData.CommentItem as a JSON object with the string keys "title" and
 * "content". parse walks the object's keys and gives each value to parseField. Keys other than
 * these two are ignored, and an object or array under any key is stepped over by skipChildren.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuRankData$CommentItem$$JsonObjectMapper extends JsonMapper<SkuRankData.CommentItem> {
  @Override
  public SkuRankData.CommentItem parse(JsonParser jsonParser) throws IOException {
    SkuRankData.CommentItem instance = new SkuRankData.CommentItem();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuRankData.CommentItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // getValueAsString(null) gives the text of a string and the textual form of a number or
      // boolean (7 becomes "7"). It gives null for a JSON null, object or array.
      instance.content = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuRankData.CommentItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lcontent = object.content;
    // A null field is left out rather than written as JSON null; reading the output back leaves it
    // null either way.
    if (lcontent != null) {
      jsonGenerator.writeStringField("content", lcontent);
    }

    String ltitle = object.title;
    if (ltitle != null) {
      jsonGenerator.writeStringField("title", ltitle);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
