/*
 * Converts SkuCategoryEntity.ItemEntity, an object of three optional nested objects, to and from
 * JSON for LoganSquare, handing each nested value to the mapper of its type held in the static
 * fields. The SkuCategoryEntity mapper calls parse for each element of its list array, and
 * serialize writes the nested objects back under the same keys.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class SkuCategoryEntity$ItemEntity$$JsonObjectMapper extends JsonMapper<SkuCategoryEntity.ItemEntity> {
  private static final JsonMapper<SkuCategoryEntity.AllProduct> SKUCATEGORYENTITY_ALLPRODUCT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuCategoryEntity.AllProduct.class);
  private static final JsonMapper<SkuCategoryEntity.CategoryItem> SKUCATEGORYENTITY_CATEGORYITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuCategoryEntity.CategoryItem.class);
  private static final JsonMapper<SkuCategoryEntity.SubCategory> SKUCATEGORYENTITY_SUBCATEGORY__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuCategoryEntity.SubCategory.class);

  @Override
  public SkuCategoryEntity.ItemEntity parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    SkuCategoryEntity.ItemEntity instance = new SkuCategoryEntity.ItemEntity();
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
      // The nested mappers leave the parser on their object's closing brace, so this does nothing
      // after them and only skips nested values under unmatched keys.
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuCategoryEntity.ItemEntity instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("all_product".equals(fieldName)) {
      // A value that is not an object, such as a string or JSON null, makes the nested parse
      // return null, so the field becomes null rather than failing; if the key comes twice, the
      // later object replaces the first.
      instance.allProduct = SKUCATEGORYENTITY_ALLPRODUCT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("category".equals(fieldName)) {
      instance.categoryItem = SKUCATEGORYENTITY_CATEGORYITEM__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sub_category".equals(fieldName)) {
      instance.subCategory = SKUCATEGORYENTITY_SUBCATEGORY__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SkuCategoryEntity.ItemEntity object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.allProduct != null) {
      // The key is written here and the nested mapper, given true, writes the braces, giving
      // "all_product": {...}; a null field writes neither key nor value.
      jsonGenerator.writeFieldName("all_product");
      SKUCATEGORYENTITY_ALLPRODUCT__JSONOBJECTMAPPER.serialize(object.allProduct, jsonGenerator, true);
    }
    if (object.categoryItem != null) {
      jsonGenerator.writeFieldName("category");
      SKUCATEGORYENTITY_CATEGORYITEM__JSONOBJECTMAPPER.serialize(object.categoryItem, jsonGenerator, true);
    }
    if (object.subCategory != null) {
      jsonGenerator.writeFieldName("sub_category");
      SKUCATEGORYENTITY_SUBCATEGORY__JSONOBJECTMAPPER.serialize(object.subCategory, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
