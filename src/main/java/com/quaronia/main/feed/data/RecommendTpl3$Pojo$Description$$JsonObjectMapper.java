/*
 * Maps the description block of a RecommendTpl3 card, holding text and a click_action, to and from
 * JSON. parse walks the object's keys through parseField, keeping these two and skipping the rest,
 * and serialize writes each one that is not null.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecommendTpl3$Pojo$Description$$JsonObjectMapper extends JsonMapper<RecommendTpl3.Pojo.Description> {
  @Override
  public final RecommendTpl3.Pojo.Description parse(JsonParser jsonParser) throws IOException {
    RecommendTpl3.Pojo.Description instance = new RecommendTpl3.Pojo.Description();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null description parses to null rather than to an instance carrying the empty-string
    // defaults.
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
  public final void parseField(RecommendTpl3.Pojo.Description instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("click_action".equals(fieldName)) {
      // Keys absent from the JSON keep their empty-string defaults; a JSON null value replaces the
      // default with null.
      instance.clickAction = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public final void serialize(RecommendTpl3.Pojo.Description object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The Pojo mapper calls this with true after it has already written the 'description' field
    // name.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.clickAction != null) {
      jsonGenerator.writeStringField("click_action", object.clickAction);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
