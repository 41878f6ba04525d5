/*
 * Reads and writes the single icon_url field of DiscoverIconUrl. parse checks that the value is an
 * object, then passes each field to parseField, which ignores every name except icon_url.
 * serialize writes the field only when it is non-null.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DiscoverIconUrl$$JsonObjectMapper extends JsonMapper<DiscoverIconUrl> {

  @Override
  public DiscoverIconUrl parse(JsonParser jsonParser) throws IOException {
    DiscoverIconUrl instance = new DiscoverIconUrl();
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
  public void parseField(DiscoverIconUrl instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("icon_url".equals(fieldName)) {
      // The value is stored through the setter rather than the field. getValueAsString(null) gives
      // null for JSON null.
      instance.setIconUrl(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DiscoverIconUrl object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // serialize reads the public field directly, so a value set either through the setter or on
    // the field is written.
    String lciconUrl = object.iconUrl;
    if (lciconUrl != null) {
      jsonGenerator.writeStringField("icon_url", lciconUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
