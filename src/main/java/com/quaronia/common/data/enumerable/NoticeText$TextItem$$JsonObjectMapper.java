/*
 * Reads and writes NoticeText.TextItem as a JSON object holding a single text string. parse loops
 * over the fields and passes each to parseField, which acts only on text. serialize writes text
 * only when it is non-null, so an item with null text is written as {} and reads back with null
 * text.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NoticeText$TextItem$$JsonObjectMapper extends JsonMapper<NoticeText.TextItem> {
  public NoticeText.TextItem parse(JsonParser jsonParser) throws IOException {
    NoticeText.TextItem instance = new NoticeText.TextItem();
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

  public void parseField(NoticeText.TextItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("text".equals(fieldName)) {
      // Non-string scalars are stored as their text, e.g. 12 becomes "12"; a JSON null leaves text
      // null.
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(NoticeText.TextItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
