/*
 * Maps ButtonInfo.PreCheckInfo, the api and params strings that ButtonInfo.onClick sends before
 * its action, to and from JSON. parse feeds each field of an object through parseField, and
 * serialize writes the non-null ones.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ButtonInfo$PreCheckInfo$$JsonObjectMapper extends JsonMapper<ButtonInfo.PreCheckInfo> {
  @Override
  public ButtonInfo.PreCheckInfo parse(JsonParser jsonParser) throws IOException {
    ButtonInfo.PreCheckInfo instance = new ButtonInfo.PreCheckInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as JSON null, is skipped and gives null, so ButtonInfo.onClick then
    // sees no pre-check.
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
  public void parseField(ButtonInfo.PreCheckInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("api".equals(fieldName)) {
      instance.api = jsonParser.getValueAsString(null);
    }
    else if ("params".equals(fieldName)) {
      // Read as a plain string: a number comes back as its text, while a nested object or array
      // gives null and is then skipped whole by parse.
      instance.params = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ButtonInfo.PreCheckInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.api != null) {
      jsonGenerator.writeStringField("api", object.api);
    }
    if (object.params != null) {
      jsonGenerator.writeStringField("params", object.params);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
