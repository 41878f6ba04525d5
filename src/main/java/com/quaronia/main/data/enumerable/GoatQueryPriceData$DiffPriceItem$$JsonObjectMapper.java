/*
 * Reads and writes a DiffPriceItem as a JSON object with the string keys "content" and
 * "font_color". parse advances to the object and loops over its keys, letting parseField store the
 * two known ones. serialize writes each of the two only when it is non-null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GoatQueryPriceData$DiffPriceItem$$JsonObjectMapper extends JsonMapper<GoatQueryPriceData.DiffPriceItem> {
  @Override
  public GoatQueryPriceData.DiffPriceItem parse(JsonParser jsonParser) throws IOException {
    GoatQueryPriceData.DiffPriceItem instance = new GoatQueryPriceData.DiffPriceItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value, including a JSON null under "diff_price_item", returns null, so the
      // owning ItemInfo keeps a null diffPriceItem.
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
  public void parseField(GoatQueryPriceData.DiffPriceItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than these two are ignored. If one of them holds an object or array, the
    // skipChildren call in parse steps past it.
    if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("font_color".equals(fieldName)) {
      instance.fontColor = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GoatQueryPriceData.DiffPriceItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the caller opens and closes the enclosing object itself and these keys are
    // written into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.fontColor != null) {
      jsonGenerator.writeStringField("font_color", object.fontColor);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
