/*
 * Converts EntrustOrder to and from JSON. parse walks one object and hands each key to parseField,
 * which fills height, image, link_url and width and ignores anything else. serialize writes those
 * keys back.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EntrustOrder$$JsonObjectMapper extends JsonMapper<EntrustOrder> {

  @Override
  public EntrustOrder parse(JsonParser jsonParser) throws IOException {
    EntrustOrder instance = new EntrustOrder();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including JSON null, is skipped and returns null rather than an empty
    // EntrustOrder.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();

      parseField(instance, fieldName, jsonParser);
      // Skips the body of any nested object or array left under an unknown key, so the next loop
      // step starts at a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EntrustOrder instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("height".equals(fieldName)) {
      // Width and height come from getValueAsInt, which yields 0 when the value is null or not
      // numeric. A missing key also leaves them at 0.
      instance.height = jsonParser.getValueAsInt();
    } else if ("image".equals(fieldName)) {
      instance.image = jsonParser.getValueAsString(null);
    } else if ("link_url".equals(fieldName)) {
      instance.linkUrl = jsonParser.getValueAsString(null);
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(EntrustOrder object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both ints are always written, zeros included; image and link_url are written only when
    // non-null.
    jsonGenerator.writeNumberField("height", object.height);
    if (object.image != null) {
      jsonGenerator.writeStringField("image", object.image);
    }
    if (object.linkUrl != null) {
      jsonGenerator.writeStringField("link_url", object.linkUrl);
    }
    jsonGenerator.writeNumberField("width", object.width);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
