package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Mapper for SkuFilterCategoryItem. checked uses YesNoConverter in both directions.
 */
public final class SkuFilterData$SkuFilterCategoryItem$$JsonObjectMapper extends JsonMapper<SkuFilterData.SkuFilterCategoryItem> {
  protected static final YesNoConverter booleanConverter = new YesNoConverter();

  @Override
  public SkuFilterData.SkuFilterCategoryItem parse(JsonParser jp) throws IOException {
    SkuFilterData.SkuFilterCategoryItem instance = new SkuFilterData.SkuFilterCategoryItem();
    if (jp.Q() == null) {
      jp.T0();
    }
    if (jp.Q() != JsonToken.START_OBJECT) {
      jp.p1();
      return null;
    }
    while (jp.T0() != JsonToken.END_OBJECT) {
      String fieldName = jp.P();
      jp.T0();
      parseField(instance, fieldName, jp);
      jp.p1();
    }
    return instance;
  }

  @Override
  public void parseField(SkuFilterData.SkuFilterCategoryItem instance, String fieldName, JsonParser jp) throws IOException {
    if ("checked".equals(fieldName)) {
      instance.checked = booleanConverter.parse(jp).booleanValue();
    }
    else if ("name".equals(fieldName)) {
      instance.name = jp.C0(null);
    }
    else if ("params".equals(fieldName)) {
      // params is accepted only as a JSON object. Any other value, including JSON null, sets
      // params to null.
      if (jp.Q() == JsonToken.START_OBJECT) {
        HashMap<String, String> map1 = new HashMap<String, String>();
        while (jp.T0() != JsonToken.END_OBJECT) {
          String key1 = jp.n0();
          jp.T0();
          String mapped1;
          // A JSON null value keeps its key, with null stored in the map.
          if (jp.Q() == JsonToken.VALUE_NULL) {
            mapped1 = null;
          }
          else {
            mapped1 = jp.C0(null);
          }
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
      generator.j1();
    }

    // checked is always written, even when false. name is written only when non-null.
    booleanConverter.serialize(object.checked, "checked", true, generator);
    if (object.name != null) {
      generator.q1("name", object.name);
    }
    java.util.Map<String, String> lmap = object.params;
    if (lmap != null) {
      generator.x0("params");
      generator.j1();
      for (Map.Entry<String, String> entry1 : lmap.entrySet()) {
        generator.x0((entry1.getKey()).toString());
        if (entry1.getValue() != null) {
          generator.o1(entry1.getValue());
        }
      }
      generator.u0();
    }
    if (writeStartAndEnd) {
      generator.u0();
    }
  }

}
