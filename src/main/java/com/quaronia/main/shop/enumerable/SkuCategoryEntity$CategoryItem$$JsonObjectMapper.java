/*
 * Converts SkuCategoryEntity.CategoryItem, with four string keys id, title, icon and link, to and
 * from JSON for LoganSquare. It is called both for each element of the entity's category_list
 * array and for the category value of an ItemEntity, so changing its keys changes both payloads.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class SkuCategoryEntity$CategoryItem$$JsonObjectMapper extends JsonMapper<SkuCategoryEntity.CategoryItem> {

  @Override
  public SkuCategoryEntity.CategoryItem parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    SkuCategoryEntity.CategoryItem instance = new SkuCategoryEntity.CategoryItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returning null here is how a non-object element ends up as a null entry in category_list.
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array under an unmatched key; scalars need no skipping.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuCategoryEntity.CategoryItem instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("id".equals(fieldName)) {
      // getValueAsString(null) gives the text of a scalar, so an id of 15 becomes "15".
      instance.id = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuCategoryEntity.CategoryItem object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields write no key, so an item with only a title serializes as an object holding just
    // "title".
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
