/*
 * Converts SkuCategoryEntity, a subclass of BaseNextKeyListPojo, to and from JSON for LoganSquare.
 * The two array keys category_list and list are parsed element by element with the CategoryItem
 * and ItemEntity mappers, and every other key is handed to the parent's mapper. serialize writes
 * both arrays and then has the parent mapper add its own fields to the same object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import java.util.ArrayList;
import java.util.List;

public final class SkuCategoryEntity$$JsonObjectMapper extends JsonMapper<SkuCategoryEntity> {
  /**
   * The parent type's mapper is what fills and writes the inherited fields, so this class needs no
   * copy of them.
   */
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<SkuCategoryEntity.CategoryItem> SKUCATEGORYENTITY_CATEGORYITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuCategoryEntity.CategoryItem.class);
  private static final JsonMapper<SkuCategoryEntity.ItemEntity> SKUCATEGORYENTITY_ITEMENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuCategoryEntity.ItemEntity.class);

  @Override
  public SkuCategoryEntity parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    SkuCategoryEntity instance = new SkuCategoryEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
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
  public void parseField(SkuCategoryEntity instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("category_list".equals(fieldName)) {
      // An array builds a fresh list, with [] giving an empty one; any other value, JSON null or
      // an object included, sets the field to null.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<SkuCategoryEntity.CategoryItem> collection = new ArrayList<SkuCategoryEntity.CategoryItem>();
        // Each nextToken lands on the first token of an element, and the element mapper reads to
        // its end. A non-object element returns null, so [{"id":"1"}, 5] gives a list of size 2
        // whose second entry is null.
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection.add(SKUCATEGORYENTITY_CATEGORYITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.categoryItems = collection;
      } else {
        instance.categoryItems = null;
      }
    } else if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<SkuCategoryEntity.ItemEntity> collection = new ArrayList<SkuCategoryEntity.ItemEntity>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection.add(SKUCATEGORYENTITY_ITEMENTITY__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.items = collection;
      } else {
        instance.items = null;
      }
    } else {
      // Every key other than the two arrays, known or not, is offered to the parent mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuCategoryEntity object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    final List<SkuCategoryEntity.CategoryItem> lslocalcategoryItems = object.categoryItems;
    if (lslocalcategoryItems != null) {
      jsonGenerator.writeFieldName("category_list");
      jsonGenerator.writeStartArray();
      for (SkuCategoryEntity.CategoryItem element : lslocalcategoryItems) {
        // Null entries are skipped, so the size-2 list from the example above is written as an
        // array of one object.
        if (element != null) {
          SKUCATEGORYENTITY_CATEGORYITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    final List<SkuCategoryEntity.ItemEntity> lslocalitems = object.items;
    if (lslocalitems != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (SkuCategoryEntity.ItemEntity element : lslocalitems) {
        if (element != null) {
          SKUCATEGORYENTITY_ITEMENTITY__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // false because this method already opened the object: the parent's fields are appended inside
    // it after the arrays.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
