/*
 * Converts one filter category between JSON and ShopFilterConfigResult.Category, reading only id
 * and name and ignoring other keys. parse returns null when the input is not an object, and
 * serialize always writes id but writes name only when it is set.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ShopFilterConfigResult$Category$$JsonObjectMapper extends JsonMapper<ShopFilterConfigResult.Category> {

  @Override
  public ShopFilterConfigResult.Category parse(JsonParser jsonParser) throws IOException {
    ShopFilterConfigResult.Category instance = new ShopFilterConfigResult.Category();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object entry yields null here, and that null is kept as an element in the categories
    // list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values under unknown keys so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShopFilterConfigResult.Category instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // A missing or unconvertible id leaves 0, and serialize then writes that 0.
      instance.categoryId = jsonParser.getValueAsLong();
    } else if ("name".equals(fieldName)) {
      // A JSON null name stays null and is omitted again on write.
      instance.categoryName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ShopFilterConfigResult.Category object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    generator.writeNumberField("id", object.categoryId);
    if (object.categoryName != null) {
      generator.writeStringField("name", object.categoryName);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
