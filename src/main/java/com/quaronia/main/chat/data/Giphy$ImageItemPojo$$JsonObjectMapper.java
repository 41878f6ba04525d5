/*
 * Reads and writes one image rendition object using Jackson's streaming API. parse loops over the
 * object's keys and passes each one to parseField, which copies url, webp and the four size
 * numbers. serialize writes them back under the same keys.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Giphy$ImageItemPojo$$JsonObjectMapper extends JsonMapper<Giphy.ImageItemPojo> {

  @Override
  public Giphy.ImageItemPojo parse(JsonParser jsonParser) throws IOException {
    Giphy.ImageItemPojo instance = new Giphy.ImageItemPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or other non-object value makes parse return null, and the rendition-map mapper
    // stores that null in its field.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array under a key that parseField ignores. On scalars it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Giphy.ImageItemPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("height".equals(fieldName)) {
      // getValueAsInt returns 0 when the value cannot be read as a number, such as a JSON null.
      instance.height = jsonParser.getValueAsInt();
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsInt();
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    } else if ("webp".equals(fieldName)) {
      instance.webp = jsonParser.getValueAsString(null);
    } else if ("webp_size".equals(fieldName)) {
      instance.webpSize = jsonParser.getValueAsInt();
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(Giphy.ImageItemPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Numeric fields are written even when they are 0. Only the two strings are left out when
    // null.
    jsonGenerator.writeNumberField("height", object.height);
    jsonGenerator.writeNumberField("size", object.size);
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (object.webp != null) {
      jsonGenerator.writeStringField("webp", object.webp);
    }
    jsonGenerator.writeNumberField("webp_size", object.webpSize);
    jsonGenerator.writeNumberField("width", object.width);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
