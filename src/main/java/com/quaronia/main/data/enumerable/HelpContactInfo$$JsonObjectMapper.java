/*
 * Reads and writes HelpContactInfo as a JSON object. parse moves to the object's start, loops over
 * its keys and passes each value to parseField. serialize emits the same keys back. can_click is
 * converted through YesNoConverter, and the other four keys are plain strings. Unknown keys are
 * ignored, and non-object input parses to null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class HelpContactInfo$$JsonObjectMapper extends JsonMapper<HelpContactInfo> {
  protected static final YesNoConverter YESNOCONVERTER = new YesNoConverter();

  @Override
  public HelpContactInfo parse(JsonParser jsonParser) throws IOException {
    HelpContactInfo instance = new HelpContactInfo();
    // Advances only when the parser has not started. This lets the same method work on a fresh
    // parser and on one already sitting on the object start.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After each field, skipChildren steps over any nested object or array left unread, so an
    // unexpected structured value cannot throw the key loop out of step.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HelpContactInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("can_click".equals(fieldName)) {
      instance.canClick = YESNOCONVERTER.parse(jsonParser);
    } else if ("desc".equals(fieldName)) {
      // A non-string scalar such as 5 or true comes back as the text "5" or "true". A null, an
      // object or an array gives null.
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    } else if ("value".equals(fieldName)) {
      instance.value = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HelpContactInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // canClick is passed to the converter whatever its value, while the strings below are skipped
    // when null.
    YESNOCONVERTER.serialize(object.canClick, "can_click", true, jsonGenerator);
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (object.value != null) {
      jsonGenerator.writeStringField("value", object.value);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
