/*
 * Maps one filter category to and from JSON. parse loops over the object's fields and sends each
 * to parseField, which sets the scalar fields, turns the two flags through YesNoConverter and
 * builds the item list with the item mapper. serialize always writes the two flags and the limit,
 * and writes the other fields only when they are not null, in a form parse reads back.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;

public final class SkuFilterData$SkuFilterCategory$$JsonObjectMapper extends JsonMapper<SkuFilterData.SkuFilterCategory> {
  private static final JsonMapper<SkuFilterData.SkuFilterCategoryItem> itemMapper = LoganSquare.mapperFor(SkuFilterData.SkuFilterCategoryItem.class);
  /**
   * Converts between the JSON form of the two flag fields and a boolean; parse and serialize both
   * use it.
   */
  protected static final YesNoConverter booleanConverter = new YesNoConverter();

  @Override
  public SkuFilterData.SkuFilterCategory parse(JsonParser jp) throws IOException {
    SkuFilterData.SkuFilterCategory instance = new SkuFilterData.SkuFilterCategory();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Anything other than an object, such as JSON null, is skipped whole and yields a null
    // category, which the caller's list keeps.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuFilterData.SkuFilterCategory instance, String fieldName, JsonParser jp) throws IOException {
    if ("multi_checked".equals(fieldName)) {
      // The converter returns a Boolean that is unboxed here; an absent key leaves the default
      // false.
      instance.multiChecked = booleanConverter.parse(jp).booleanValue();
    }
    else if ("id".equals(fieldName)) {
      instance.id = jp.getValueAsString(null);
    }
    else if ("list".equals(fieldName)) {
      // A non-array value sets list to null rather than to an empty list, and getItemCount then
      // reports -1.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuFilterData.SkuFilterCategoryItem> collection1 = new ArrayList<SkuFilterData.SkuFilterCategoryItem>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          SkuFilterData.SkuFilterCategoryItem mapped1 = itemMapper.parse(jp);
          collection1.add(mapped1);
        }
        instance.list = collection1;
      }
      else {
        instance.list = null;
      }
    }
    else if ("limit".equals(fieldName)) {
      // Jackson returns 0 when the value cannot be read as an int, so "limit": null gives 0, which
      // isLimited treats as no limit.
      instance.limit = jp.getValueAsInt();
    }
    else if ("name".equals(fieldName)) {
      instance.name = jp.getValueAsString(null);
    }
    else if ("show_price_range".equals(fieldName)) {
      instance.showPriceRange = booleanConverter.parse(jp).booleanValue();
    }
  }

  @Override
  public void serialize(SkuFilterData.SkuFilterCategory object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    // The flags and limit are primitives, so they are always written, even when false or 0.
    booleanConverter.serialize(object.multiChecked, "multi_checked", true, generator);
    if (object.id != null) {
      generator.writeStringField("id", object.id);
    }
    if (object.list != null) {
      generator.writeFieldName("list");
      generator.writeStartArray();
      for (SkuFilterData.SkuFilterCategoryItem element : object.list) {
        if (element != null) {
          itemMapper.serialize(element, generator, true);
        }
      }
      generator.writeEndArray();
    }

    generator.writeNumberField("limit", object.limit);
    if (object.name != null) {
      generator.writeStringField("name", object.name);
    }
    booleanConverter.serialize(object.showPriceRange, "show_price_range", true, generator);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }

}
