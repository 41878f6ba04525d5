package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps one Category. Only "id" and "name" are stored; other keys are ignored.
 */
public final class ShopFilterConfigResult$Category$$JsonObjectMapper extends JsonMapper<ShopFilterConfigResult.Category> {

  @Override
  public ShopFilterConfigResult.Category parse(JsonParser jsonParser) throws IOException {
    ShopFilterConfigResult.Category instance = new ShopFilterConfigResult.Category();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(ShopFilterConfigResult.Category instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // A missing "id" leaves categoryId at 0, and that 0 is written back out on serialize.
      instance.categoryId = jsonParser.z0();
    } else if ("name".equals(fieldName)) {
      instance.categoryName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ShopFilterConfigResult.Category object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.j1();
    }
    // id is always written and name only when it is non-null, so a category without a name
    // serializes with id alone.
    generator.writeNumberField("id", object.categoryId);
    if (object.categoryName != null) {
      generator.writeStringField("name", object.categoryName);
    }
    if (writeStartAndEnd) {
      generator.u0();
    }
  }
}
