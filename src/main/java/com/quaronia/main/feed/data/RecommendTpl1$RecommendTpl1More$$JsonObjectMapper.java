/*
 * Maps the more block of RecommendTpl1, an object holding a click_action string and a label
 * string, to and from JSON. parse loops over the object's keys and parseField keeps only these
 * two. serialize emits each of them only when it is not null.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecommendTpl1$RecommendTpl1More$$JsonObjectMapper extends JsonMapper<RecommendTpl1.RecommendTpl1More> {
  @Override
  public final RecommendTpl1.RecommendTpl1More parse(JsonParser jsonParser) throws IOException {
    RecommendTpl1.RecommendTpl1More instance = new RecommendTpl1.RecommendTpl1More();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for anything but an object, so RecommendTpl1.more stays null when the JSON
    // value is null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values under keys this mapper ignores, so the next pass of the loop reads a
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(RecommendTpl1.RecommendTpl1More instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("click_action".equals(fieldName)) {
      // A JSON null or a structured value stores null; other scalars are stored as their text.
      instance.clickAction = jsonParser.getValueAsString(null);
    } else if ("label".equals(fieldName)) {
      instance.label = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public final void serialize(RecommendTpl1.RecommendTpl1More object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The enclosing RecommendTpl1 mapper passes true, so this mapper writes its own braces after
    // that mapper has written the 'more' field name.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.clickAction != null) {
      jsonGenerator.writeStringField("click_action", object.clickAction);
    }
    if (object.label != null) {
      jsonGenerator.writeStringField("label", object.label);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
