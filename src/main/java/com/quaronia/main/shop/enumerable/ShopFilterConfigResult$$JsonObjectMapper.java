package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps ShopFilterConfigResult. There is no base class mapper, so keys other than "brands" and
 * "categories" are read past without being stored.
 */
public final class ShopFilterConfigResult$$JsonObjectMapper extends JsonMapper<ShopFilterConfigResult> {
  private static final JsonMapper<ShopFilterConfigResult.Brand> brandMapper = LoganSquare.mapperFor(ShopFilterConfigResult.Brand.class);
  private static final JsonMapper<ShopFilterConfigResult.Category> categoryMapper = LoganSquare.mapperFor(ShopFilterConfigResult.Category.class);

  @Override
  public ShopFilterConfigResult parse(JsonParser jsonParser) throws IOException {
    ShopFilterConfigResult instance = new ShopFilterConfigResult();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Anything other than START_OBJECT gives null, not an empty result.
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
  public void parseField(ShopFilterConfigResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("brands".equals(fieldName)) {
      // Any non-array value, JSON null included, resets brands to null. If "brands" appears twice,
      // the later list wins.
      if (jsonParser.Q() == JsonToken.START_ARRAY) {
        ArrayList<ShopFilterConfigResult.Brand> collection = new ArrayList<ShopFilterConfigResult.Brand>();
        while (jsonParser.T0() != JsonToken.END_ARRAY) {
          ShopFilterConfigResult.Brand item;
          // An entry the element mapper cannot read as an object comes back null and is still
          // added, so the list may contain nulls.
          item = brandMapper.parse(jsonParser);
          collection.add(item);
        }
        instance.brands = collection;
      } else {
        instance.brands = null;
      }
    } else if ("categories".equals(fieldName)) {
      // Same rules as brands: a non-array value gives null, the last occurrence wins, and null
      // entries are kept.
      if (jsonParser.Q() == JsonToken.START_ARRAY) {
        ArrayList<ShopFilterConfigResult.Category> collection = new ArrayList<ShopFilterConfigResult.Category>();
        while (jsonParser.T0() != JsonToken.END_ARRAY) {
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
      generator.j1();
    }
    List<ShopFilterConfigResult.Brand> lbrands = object.brands;
    // A null list leaves out its key. Null entries are dropped, so writing a list that held nulls
    // and reading it back gives a shorter list.
    if (lbrands != null) {
      generator.x0("brands");
      generator.f1();
      for (ShopFilterConfigResult.Brand element : lbrands) {
        if (element != null) {
          brandMapper.serialize(element, generator, true);
        }
      }
      generator.t0();
    }
    List<ShopFilterConfigResult.Category> lcategories = object.categories;
    if (lcategories != null) {
      generator.x0("categories");
      generator.f1();
      for (ShopFilterConfigResult.Category element : lcategories) {
        if (element != null) {
          categoryMapper.serialize(element, generator, true);
        }
      }
      generator.t0();
    }
    if (writeStartAndEnd) {
      generator.u0();
    }
  }
}
