/*
 * Converts a pair of names keyed cn and en between JSON and ShopFilterConfigResult.CategoryName.
 * parse returns null unless the input is an object, reads the two keys into chineseName and
 * englishName, and skips everything else. serialize writes each key only when its value is
 * non-null, so an instance with both names null becomes an empty object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ShopFilterConfigResult$CategoryName$$JsonObjectMapper extends JsonMapper<ShopFilterConfigResult.CategoryName> {

  @Override
  public ShopFilterConfigResult.CategoryName parse(JsonParser jsonParser) throws IOException {
    ShopFilterConfigResult.CategoryName instance = new ShopFilterConfigResult.CategoryName();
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
      // Consumes a nested object or array left under an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShopFilterConfigResult.CategoryName instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cn".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null or a nested value, so the field stays
      // unset.
      instance.chineseName = jsonParser.getValueAsString(null);
    } else if ("en".equals(fieldName)) {
      instance.englishName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ShopFilterConfigResult.CategoryName object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // When writeStartAndEnd is false, these keys go into whatever object the caller has already
    // opened.
    if (object.chineseName != null) {
      generator.writeStringField("cn", object.chineseName);
    }
    if (object.englishName != null) {
      generator.writeStringField("en", object.englishName);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
