/*
 * Reads and writes AddressProvince as JSON with the LoganSquare streaming parser. parse walks one
 * object token by token and hands each key to parseField, which fills id, name and the "sub"
 * array, passing each array element to the AddressCity mapper held in cityMapper. serialize emits
 * the same three keys, so a province and its cities nest as one object holding an array of city
 * objects.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AddressProvince$$JsonObjectMapper extends JsonMapper<AddressProvince> {
  /**
   * Looked up once when the class loads and shared by parse and serialize for every element of the
   * "sub" array.
   */
  private static final JsonMapper<AddressCity> cityMapper = LoganSquare.mapperFor(AddressCity.class);

  @Override
  public AddressProvince parse(JsonParser jsonParser) throws IOException {
    AddressProvince instance = new AddressProvince();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, is skipped whole and yields
    // null rather than an empty province.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of an unknown key if it is an object or array; after a known key the
      // parser already sits on a scalar or a closing token, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AddressProvince instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsInt());
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("sub".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<AddressCity> list = new java.util.ArrayList<AddressCity>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(cityMapper.parse(jsonParser));
        }
        instance.setCities(list);
      } else {
        instance.setCities(null);
      }
    }
  }

  @Override
  public void serialize(AddressProvince instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeNumberField("id", instance.getId());
    if (instance.getName() != null) {
      jsonGenerator.writeStringField("name", instance.getName());
    }
    java.util.List<AddressCity> lslist = instance.getCities();
    if (lslist != null) {
      jsonGenerator.writeFieldName("sub");
      jsonGenerator.writeStartArray();
      for (AddressCity lslistItem : lslist) {
        // Null entries are dropped, so a two-city list with one null is written as a one-element
        // array; name and sub are likewise omitted when null, while id is always written.
        if (lslistItem != null) {
          cityMapper.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
