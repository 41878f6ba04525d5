/*
 * Reads and writes MultiFuncAlertInfo.ButtonInfo as a flat JSON object with the four string keys
 * text, text_color, background_color and url. parse loops over the object's fields, hands each one
 * to parseField, then skips any nested value left unread. serialize omits every field that is
 * null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MultiFuncAlertInfo$ButtonInfo$$JsonObjectMapper extends JsonMapper<MultiFuncAlertInfo.ButtonInfo> {
  @Override
  public MultiFuncAlertInfo.ButtonInfo parse(JsonParser jsonParser) throws IOException {
    MultiFuncAlertInfo.ButtonInfo instance = new MultiFuncAlertInfo.ButtonInfo();
    // The parser is advanced only when it has not started. When this is called from the
    // button_list loop, the parser already sits on the element's first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for non-object input, such as a JSON null element inside button_list.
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
  public void parseField(MultiFuncAlertInfo.ButtonInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("background_color".equals(fieldName)) {
      // getValueAsString(null) returns the text of a string or other scalar, so 5 becomes "5". It
      // returns null for JSON null, objects and arrays, so such a value leaves the field null
      // instead of failing.
      instance.backgroundColor = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("text_color".equals(fieldName)) {
      instance.textColor = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MultiFuncAlertInfo.ButtonInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the key-value pairs are emitted, for use inside an object
    // opened elsewhere.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.backgroundColor != null) {
      jsonGenerator.writeStringField("background_color", object.backgroundColor);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.textColor != null) {
      jsonGenerator.writeStringField("text_color", object.textColor);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
