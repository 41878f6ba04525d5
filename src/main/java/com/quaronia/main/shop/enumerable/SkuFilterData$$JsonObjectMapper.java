/*
 * Reads and writes the top-level filter payload as JSON with LoganSquare over a Jackson streaming
 * parser. parse walks the object's fields and hands each value to parseField. parseField fills the
 * category list and the two price strings, passing each category element to the category mapper.
 * serialize writes the fields back and leaves out any that are null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class SkuFilterData$$JsonObjectMapper extends JsonMapper<SkuFilterData> {
  /**
   * Shared mapper for each category element, resolved once when the class loads.
   */
  private static final JsonMapper<SkuFilterData.SkuFilterCategory> categoryMapper = LoganSquare.mapperFor(SkuFilterData.SkuFilterCategory.class);

  @Override
  public SkuFilterData parse(JsonParser jp) throws IOException {
    SkuFilterData instance = new SkuFilterData();
    // A fresh parser has no current token yet, so it is moved onto the first one; a parser already
    // positioned by an outer mapper is left where it is.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // skipChildren jumps past any object or array value that parseField did not read, such as an
      // unknown field. It does nothing on a scalar or on the END_ARRAY left behind by a parsed
      // list.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuFilterData instance, String fieldName, JsonParser jp) throws IOException {
    // Both keys fill the same field, but serialize writes only "filter_config". A value that is
    // not an array, such as JSON null, sets the field to null.
    if ("filter_config".equals(fieldName) || "filter".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuFilterData.SkuFilterCategory> collection1 = new ArrayList<SkuFilterData.SkuFilterCategory>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element makes the category mapper return null, and that null is kept in
          // the list.
          SkuFilterData.SkuFilterCategory mapped1 = categoryMapper.parse(jp);
          collection1.add(mapped1);
        }
        instance.filterConfig = collection1;
      }
      else {
        instance.filterConfig = null;
      }
    }
    else if ("input_high_price".equals(fieldName)) {
      instance.inputHighPrice = jp.getValueAsString(null);
    }
    else if ("input_low_price".equals(fieldName)) {
      instance.inputLowPrice = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuFilterData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    if (object.filterConfig != null) {
      generator.writeFieldName("filter_config");
      generator.writeStartArray();
      for (SkuFilterData.SkuFilterCategory element : object.filterConfig) {
        // Null elements are dropped, so a list of [a, null] is written as a one-element array.
        if (element != null) {
          categoryMapper.serialize(element, generator, true);
        }
      }
      generator.writeEndArray();
    }

    if (object.inputHighPrice != null) {
      generator.writeStringField("input_high_price", object.inputHighPrice);
    }
    if (object.inputLowPrice != null) {
      generator.writeStringField("input_low_price", object.inputLowPrice);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }

}
