/*
 * Converts the resale icon's three string fields to and from JSON. parse checks that the current
 * token opens an object, then passes each key to parseField, which stores bg_color, text and
 * text_color. Any other key is skipped. serialize writes the three strings back under the same
 * keys, left out when null, and writes the surrounding braces only when asked to.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ServicePushData$UserResaleIconInfo$$JsonObjectMapper extends JsonMapper<ServicePushData.UserResaleIconInfo> {
  @Override
  public ServicePushData.UserResaleIconInfo parse(JsonParser jsonParser) throws IOException {
    ServicePushData.UserResaleIconInfo instance = new ServicePushData.UserResaleIconInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // The ServicePushData mapper calls this on the nested value, so a non-object icon ends up as
      // a null userResaleIconInfo.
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
  public void parseField(ServicePushData.UserResaleIconInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      // With a null default, a JSON null, object or array value gives null, while numbers and
      // booleans come back as their text.
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("text_color".equals(fieldName)) {
      instance.textColor = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ServicePushData.UserResaleIconInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out, so a round trip keeps null as null and never writes an explicit
    // JSON null.
    if (object.bgColor != null) {
      jsonGenerator.writeStringField("bg_color", object.bgColor);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.textColor != null) {
      jsonGenerator.writeStringField("text_color", object.textColor);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
