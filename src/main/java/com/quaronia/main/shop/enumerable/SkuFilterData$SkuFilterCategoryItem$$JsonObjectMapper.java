/*
 * Maps one selectable filter item to and from JSON: its checked flag through YesNoConverter, its
 * name, and a string-to-string params map. parse visits each field through parseField. serialize
 * always writes the flag, and writes the name and params only when they are not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class SkuFilterData$SkuFilterCategoryItem$$JsonObjectMapper extends JsonMapper<SkuFilterData.SkuFilterCategoryItem> {
  protected static final YesNoConverter booleanConverter = new YesNoConverter();

  @Override
  public SkuFilterData.SkuFilterCategoryItem parse(JsonParser jp) throws IOException {
    SkuFilterData.SkuFilterCategoryItem instance = new SkuFilterData.SkuFilterCategoryItem();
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
      // Consumes any nested value of an unknown field so the loop resumes at the next field name.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuFilterData.SkuFilterCategoryItem instance, String fieldName, JsonParser jp) throws IOException {
    if ("checked".equals(fieldName)) {
      instance.checked = booleanConverter.parse(jp).booleanValue();
    }
    else if ("name".equals(fieldName)) {
      instance.name = jp.getValueAsString(null);
    }
    else if ("params".equals(fieldName)) {
      // A non-object value sets params to null. Inside the object, each key is taken from the
      // field-name token before the parser steps to its value.
      if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> map1 = new HashMap<String, String>();
        while (jp.nextToken() != JsonToken.END_OBJECT) {
          String key1 = jp.getText();
          jp.nextToken();
          String mapped1;
          // JSON null is stored as a null map value; other scalars are turned into text, so
          // {"low_price": 100} stores "100".
          if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
            mapped1 = null;
          }
          else {
            mapped1 = jp.getValueAsString(null);
          }
          // A repeated key keeps its last value, since HashMap.put replaces the earlier entry.
          map1.put(key1, mapped1);
        }
        instance.params = map1;
      }
      else {
        instance.params = null;
      }
    }
  }

  @Override
  public void serialize(SkuFilterData.SkuFilterCategoryItem object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    // checked is a primitive, so it is always written through the converter, false as well as
    // true.
    booleanConverter.serialize(object.checked, "checked", true, generator);
    if (object.name != null) {
      generator.writeStringField("name", object.name);
    }
    java.util.Map<String, String> lmap = object.params;
    if (lmap != null) {
      generator.writeFieldName("params");
      generator.writeStartObject();
      for (Map.Entry<String, String> entry1 : lmap.entrySet()) {
        generator.writeFieldName((entry1.getKey()).toString());
        // Null map values are written as JSON null, which parseField reads back as null.
        if (entry1.getValue() != null) {
          generator.writeString(entry1.getValue());
        } else {
          generator.writeNull();
        }
      }
      generator.writeEndObject();
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }

}
