package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps CategoryName through the keys "cn" and "en". Any other key is ignored and leaves the
 * instance unchanged.
 */
public final class ShopFilterConfigResult$CategoryName$$JsonObjectMapper extends JsonMapper<ShopFilterConfigResult.CategoryName> {

  @Override
  public ShopFilterConfigResult.CategoryName parse(JsonParser jsonParser) throws IOException {
    ShopFilterConfigResult.CategoryName instance = new ShopFilterConfigResult.CategoryName();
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
  public void parseField(ShopFilterConfigResult.CategoryName instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) gives null for a JSON null or for an object or array value, the same
    // as when the key is absent.
    if ("cn".equals(fieldName)) {
      instance.chineseName = jsonParser.getValueAsString(null);
    } else if ("en".equals(fieldName)) {
      instance.englishName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ShopFilterConfigResult.CategoryName object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.j1();
    }
    // Each name is written only when non-null. An instance with both names null serializes with no
    // fields at all.
    if (object.chineseName != null) {
      generator.writeStringField("cn", object.chineseName);
    }
    if (object.englishName != null) {
      generator.writeStringField("en", object.englishName);
    }
    if (writeStartAndEnd) {
      generator.u0();
    }
  }
}
