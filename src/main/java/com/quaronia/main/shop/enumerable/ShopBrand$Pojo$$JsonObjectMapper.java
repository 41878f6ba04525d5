/*
 * Converts ShopBrand.Pojo to and from JSON for LoganSquare: parse walks one object and assigns six
 * fields by key, and serialize writes them back. The numeric id is handled apart from the five
 * string fields. ShopBrand.fromPojo copies the parsed values into a ShopBrand.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class ShopBrand$Pojo$$JsonObjectMapper extends JsonMapper<ShopBrand.Pojo> {

  @Override
  public ShopBrand.Pojo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    ShopBrand.Pojo instance = new ShopBrand.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input is skipped and gives null, which ShopBrand.fromPojo in turn maps to a
      // null brand.
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShopBrand.Pojo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("id".equals(fieldName)) {
      // getValueAsLong converts instead of requiring a number: a string "42" gives 42, while JSON
      // null, an object or non-numeric text gives 0.
      instance.id = jsonParser.getValueAsLong();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("logo".equals(fieldName)) {
      instance.logo = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("type_id".equals(fieldName)) {
      // type_id stays text although id is numeric, so a numeric type_id 3 arrives as "3".
      instance.typeId = jsonParser.getValueAsString(null);
    } else if ("type_name".equals(fieldName)) {
      instance.typeName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ShopBrand.Pojo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A long cannot be null, so id is written unconditionally; an id never set goes out as 0, just
    // as a missing id key parses to 0, and the two cases cannot be told apart.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.logo != null) {
      jsonGenerator.writeStringField("logo", object.logo);
    }
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    if (object.typeId != null) {
      jsonGenerator.writeStringField("type_id", object.typeId);
    }
    if (object.typeName != null) {
      jsonGenerator.writeStringField("type_name", object.typeName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
