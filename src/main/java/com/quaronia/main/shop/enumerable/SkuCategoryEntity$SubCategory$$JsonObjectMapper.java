/*
 * Reads and writes one SubCategory as a JSON object with the keys title, logo and list, where list
 * is an array of CategoryItem objects. parse walks the object's keys and hands each one to
 * parseField, which fills the matching field. serialize writes the fields back under the same
 * keys. In both directions the array elements go through the CategoryItem mapper held in a static
 * field.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import java.util.ArrayList;
import java.util.List;

public final class SkuCategoryEntity$SubCategory$$JsonObjectMapper extends JsonMapper<SkuCategoryEntity.SubCategory> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call for the list
   * elements.
   */
  private static final JsonMapper<SkuCategoryEntity.CategoryItem> SKUCATEGORYENTITY_CATEGORYITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuCategoryEntity.CategoryItem.class);

  @Override
  public SkuCategoryEntity.SubCategory parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    SkuCategoryEntity.SubCategory instance = new SkuCategoryEntity.SubCategory();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or an array, yields null. skipChildren
    // moves past a whole array or object, so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of a nested object or array under a key that parseField ignored. After a
      // consumed list the parser already sits on END_ARRAY, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuCategoryEntity.SubCategory instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("logo".equals(fieldName)) {
      instance.logo = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      // An empty array gives an empty list. Any other value, for example "list": null or an
      // object, leaves items null.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<SkuCategoryEntity.CategoryItem> collection = new ArrayList<SkuCategoryEntity.CategoryItem>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection.add(SKUCATEGORYENTITY_CATEGORYITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.items = collection;
      } else {
        instance.items = null;
      }
    }
  }

  @Override
  public void serialize(SkuCategoryEntity.SubCategory object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.logo != null) {
      jsonGenerator.writeStringField("logo", object.logo);
    }
    final List<SkuCategoryEntity.CategoryItem> lslocalitems = object.items;
    // A null list leaves the key out entirely, while an empty list writes "list": []. Null
    // elements are dropped, so [a, null, b] comes out as two objects.
    if (lslocalitems != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (SkuCategoryEntity.CategoryItem element : lslocalitems) {
        if (element != null) {
          SKUCATEGORYENTITY_CATEGORYITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
