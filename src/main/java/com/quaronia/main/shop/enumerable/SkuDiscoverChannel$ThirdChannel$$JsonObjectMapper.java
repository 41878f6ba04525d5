/*
 * Maps SkuDiscoverChannel.ThirdChannel to and from JSON using only its "text" and "type" keys.
 * parse accepts an object, returns null for any other value, and routes each key through
 * parseField, while serialize writes the non-null strings back. The selected flag has no JSON key,
 * so it stays false after parsing and is never written.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

public final class SkuDiscoverChannel$ThirdChannel$$JsonObjectMapper extends JsonMapper<SkuDiscoverChannel.ThirdChannel> {
  @Override
  public SkuDiscoverChannel.ThirdChannel parse(JsonParser jsonParser) throws IOException {
    SkuDiscoverChannel.ThirdChannel instance = new SkuDiscoverChannel.ThirdChannel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // The Channel mapper adds this null to thirdChannels, so a non-object array element appears
      // there as a null entry.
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
  public void parseField(SkuDiscoverChannel.ThirdChannel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // A number value such as 2 is stored as the text "2"; keys other than text and type are
      // ignored.
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDiscoverChannel.ThirdChannel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out instead of written as null, and parsing that output leaves them
    // null again.
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }

    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
