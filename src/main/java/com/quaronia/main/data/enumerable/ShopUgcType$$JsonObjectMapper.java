/*
 * Converts a ShopUgcType tab entry to and from JSON. parse opens the object and passes each key to
 * parseField, which stores "key" in key and "name" in title. Any other key is skipped. serialize
 * writes both strings back when they are non-null. The JSON key "name" and the field title differ,
 * so the mapping is only visible here and in the annotations.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ShopUgcType$$JsonObjectMapper extends JsonMapper<ShopUgcType> {
  @Override
  public ShopUgcType parse(JsonParser jsonParser) throws IOException {
    ShopUgcType instance = new ShopUgcType();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returning null here is what lets a non-object element in the "title" array become a null
      // list entry.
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
  public void parseField(ShopUgcType instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("key".equals(fieldName)) {
      instance.key = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      // JSON "name" maps to title; renaming either side without the other breaks the round trip.
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ShopUgcType object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null key or title is left out, so it parses back as null.
    if (object.key != null) {
      jsonGenerator.writeStringField("key", object.key);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("name", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
