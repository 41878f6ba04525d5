/*
 * Maps the user's current filter selection to and from JSON using the camelCase keys "initial",
 * "maxPrice", "minPrice" and "selectedItemList". parse walks the object's fields through
 * parseField, which reads the three strings and builds the item list with the item mapper.
 * serialize writes back every field that is not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class SkuFilterParam$$JsonObjectMapper extends JsonMapper<SkuFilterParam> {
  /**
   * Reuses the item mapper, so each selected item has the same JSON form as an entry in a
   * category's "list".
   */
  private static final JsonMapper<SkuFilterData.SkuFilterCategoryItem> itemMapper = LoganSquare.mapperFor(SkuFilterData.SkuFilterCategoryItem.class);

  @Override
  public SkuFilterParam parse(JsonParser jp) throws IOException {
    SkuFilterParam instance = new SkuFilterParam();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    // Each field name is read, the parser moves to its value, and any unread nested value is
    // skipped afterwards.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuFilterParam instance, String fieldName, JsonParser jp) throws IOException {
    if ("initial".equals(fieldName)) {
      // getValueAsString(null) returns the text of a scalar value, so "initial": 1 is stored as
      // "1", and returns null for JSON null.
      instance.initial = jp.getValueAsString(null);
    }
    else if ("maxPrice".equals(fieldName)) {
      instance.maxPrice = jp.getValueAsString(null);
    }
    else if ("minPrice".equals(fieldName)) {
      instance.minPrice = jp.getValueAsString(null);
    }
    else if ("selectedItemList".equals(fieldName)) {
      // A non-array value, such as JSON null, sets the list to null. Non-object elements come back
      // as null items and stay in the list.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuFilterData.SkuFilterCategoryItem> collection1 = new ArrayList<SkuFilterData.SkuFilterCategoryItem>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          SkuFilterData.SkuFilterCategoryItem mapped1 = itemMapper.parse(jp);
          collection1.add(mapped1);
        }
        instance.selectedItemList = collection1;
      }
      else {
        instance.selectedItemList = null;
      }
    }
  }

  @Override
  public void serialize(SkuFilterParam object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    if (object.initial != null) {
      generator.writeStringField("initial", object.initial);
    }
    if (object.maxPrice != null) {
      generator.writeStringField("maxPrice", object.maxPrice);
    }
    if (object.minPrice != null) {
      generator.writeStringField("minPrice", object.minPrice);
    }
    if (object.selectedItemList != null) {
      generator.writeFieldName("selectedItemList");
      generator.writeStartArray();
      for (SkuFilterData.SkuFilterCategoryItem element : object.selectedItemList) {
        // Null items are left out of the written array.
        if (element != null) {
          itemMapper.serialize(element, generator, true);
        }
      }
      generator.writeEndArray();
    }

    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }

}
