/*
 * Reads and writes ShopRelateShowListResult, a list of post items and a count, on top of the
 * paging fields from BaseNextKeyListPojo. parse walks the object and hands each field to
 * parseField, which reads post_count and post_list itself and passes any other name to the parent
 * mapper so inherited fields fill the same instance. Each post_list entry is parsed by the
 * ItemEntity mapper, which resolves its show before returning it. serialize writes the count, then
 * the list, then the parent fields inline in one object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ShopRelateShowListResult$$JsonObjectMapper extends JsonMapper<ShopRelateShowListResult> {
  private static final JsonMapper<BaseNextKeyListPojo> baseNextKeyListMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<ShopRelateShowListResult.ItemEntity> itemEntityMapper = LoganSquare.mapperFor(ShopRelateShowListResult.ItemEntity.class);

  @Override
  public ShopRelateShowListResult parse(JsonParser jsonParser) throws IOException {
    ShopRelateShowListResult instance = new ShopRelateShowListResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    // No completion hook runs for the outer object, since each item resolved its show during
    // element parsing.
    return instance;
  }

  @Override
  public void parseField(ShopRelateShowListResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("post_count".equals(fieldName)) {
      // A null or non-numeric count reads as 0.
      instance.postCount = jsonParser.getValueAsInt();
    } else if ("post_list".equals(fieldName)) {
      // Only an array builds the list; JSON null or another value sets postList to null. A
      // non-object entry comes back null from the ItemEntity mapper and is kept in the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ShopRelateShowListResult.ItemEntity> collection = new ArrayList<ShopRelateShowListResult.ItemEntity>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ShopRelateShowListResult.ItemEntity item;
          item = itemEntityMapper.parse(jsonParser);
          collection.add(item);
        }
        instance.postList = collection;
      } else {
        instance.postList = null;
      }
    } else {
      // Unmatched names go to the parent mapper against this same instance.
      baseNextKeyListMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ShopRelateShowListResult object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // post_count is always written, even when it is 0.
    generator.writeNumberField("post_count", object.postCount);
    // A null list drops the post_list key, and null entries are skipped inside the array.
    List<ShopRelateShowListResult.ItemEntity> lpostList = object.postList;
    if (lpostList != null) {
      generator.writeFieldName("post_list");
      generator.writeStartArray();
      for (ShopRelateShowListResult.ItemEntity element : lpostList) {
        if (element != null) {
          itemEntityMapper.serialize(element, generator, true);
        }
      }
      generator.writeEndArray();
    }
    // Passing false keeps the parent from writing its own braces, merging its fields into this
    // object.
    baseNextKeyListMapper.serialize(object, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
