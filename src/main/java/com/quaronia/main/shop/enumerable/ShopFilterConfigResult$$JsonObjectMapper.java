/*
 * Reads and writes the JSON form of ShopFilterConfigResult, which carries two lists, brands and
 * categories. parse checks that the input is an object, then loops over its fields and lets
 * parseField build each list by handing every array element to the Brand or Category mapper.
 * Unlike the list-result mappers, keys other than these two are dropped, with no fallback to
 * another mapper. serialize writes both lists back and omits the key of any list that is null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ShopFilterConfigResult$$JsonObjectMapper extends JsonMapper<ShopFilterConfigResult> {
  /**
   * Element mappers are looked up once and shared by parse and serialize.
   */
  private static final JsonMapper<ShopFilterConfigResult.Brand> brandMapper = LoganSquare.mapperFor(ShopFilterConfigResult.Brand.class);
  private static final JsonMapper<ShopFilterConfigResult.Category> categoryMapper = LoganSquare.mapperFor(ShopFilterConfigResult.Category.class);

  @Override
  public ShopFilterConfigResult parse(JsonParser jsonParser) throws IOException {
    ShopFilterConfigResult instance = new ShopFilterConfigResult();
    // Steps forward only when the parser has not been advanced yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and gives null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever a field left unread, such as a nested object under an unknown key, so the
      // loop stays on field boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShopFilterConfigResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("brands".equals(fieldName)) {
      // Only an array builds a list; a JSON null or a scalar sets brands to null. A non-object
      // element comes back null from the Brand mapper and is still added, so [{...}, 5] gives a
      // two-entry list whose second entry is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ShopFilterConfigResult.Brand> collection = new ArrayList<ShopFilterConfigResult.Brand>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ShopFilterConfigResult.Brand item;
          item = brandMapper.parse(jsonParser);
          collection.add(item);
        }
        instance.brands = collection;
      } else {
        instance.brands = null;
      }
    } else if ("categories".equals(fieldName)) {
      // Same array rule as brands, using the Category mapper.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ShopFilterConfigResult.Category> collection = new ArrayList<ShopFilterConfigResult.Category>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ShopFilterConfigResult.Category item;
          item = categoryMapper.parse(jsonParser);
          collection.add(item);
        }
        instance.categories = collection;
      } else {
        instance.categories = null;
      }
    }
  }

  @Override
  public void serialize(ShopFilterConfigResult object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // A null list omits the brands key, while an empty list writes []. Null elements are skipped,
    // so a list holding nulls comes back shorter after a round trip.
    List<ShopFilterConfigResult.Brand> lbrands = object.brands;
    if (lbrands != null) {
      generator.writeFieldName("brands");
      generator.writeStartArray();
      for (ShopFilterConfigResult.Brand element : lbrands) {
        if (element != null) {
          brandMapper.serialize(element, generator, true);
        }
      }
      generator.writeEndArray();
    }
    // Categories follow the same null-list and null-element rules as brands.
    List<ShopFilterConfigResult.Category> lcategories = object.categories;
    if (lcategories != null) {
      generator.writeFieldName("categories");
      generator.writeStartArray();
      for (ShopFilterConfigResult.Category element : lcategories) {
        if (element != null) {
          categoryMapper.serialize(element, generator, true);
        }
      }
      generator.writeEndArray();
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
