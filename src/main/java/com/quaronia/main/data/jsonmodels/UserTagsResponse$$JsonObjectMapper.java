package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.enumerable.Brand;

import java.io.IOException;

/**
 * Maps UserTagsResponse. It has no base mapper, so keys other than tags, hottags and nextkey set
 * nothing.
 */
public final class UserTagsResponse$$JsonObjectMapper extends JsonMapper<UserTagsResponse> {
  private static final JsonMapper<Brand.Pojo> COM_NICE_COMMON_DATA_ENUMERABLE_BRAND_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Brand.Pojo.class);

  @Override
  public UserTagsResponse parse(JsonParser jsonParser) throws IOException {
    UserTagsResponse instance = new UserTagsResponse();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    // Reached only on the object path. Non-object input returns null above, before resolveBrands
    // can run.
    instance.resolveBrands();
    return instance;
  }

  @Override
  public void parseField(UserTagsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("hottags".equals(fieldName)) {
      // A hottags value that is not an array sets hotTags to null; an empty array gives an empty
      // list.
      if (jsonParser.Q() == JsonToken.START_ARRAY) {
        java.util.List<Brand.Pojo> list1 = new java.util.ArrayList<Brand.Pojo>();
        while (jsonParser.T0() != JsonToken.END_ARRAY) {
          Brand.Pojo item1 = COM_NICE_COMMON_DATA_ENUMERABLE_BRAND_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          // Null items from the Brand.Pojo mapper are kept in the list.
          list1.add(item1);
        }
        instance.hotTags = list1;
      } else {
        instance.hotTags = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.C0(null);
    } else if ("tags".equals(fieldName)) {
      if (jsonParser.Q() == JsonToken.START_ARRAY) {
        java.util.List<Brand.Pojo> list1 = new java.util.ArrayList<Brand.Pojo>();
        while (jsonParser.T0() != JsonToken.END_ARRAY) {
          Brand.Pojo item1 = COM_NICE_COMMON_DATA_ENUMERABLE_BRAND_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          list1.add(item1);
        }
        instance.tags = list1;
      } else {
        instance.tags = null;
      }
    }
  }

  @Override
  public void serialize(UserTagsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Only the raw JSON lists are written. brands and hotBrands are rebuilt by resolveBrands when
    // the output is parsed again.
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    java.util.List<Brand.Pojo> list1 = object.hotTags;
    if (list1 != null) {
      jsonGenerator.x0("hottags");
      jsonGenerator.f1();
      for (Brand.Pojo lslist1Item : list1) {
        if (lslist1Item != null) {
          COM_NICE_COMMON_DATA_ENUMERABLE_BRAND_POJO__JSONOBJECTMAPPER.serialize(lslist1Item, jsonGenerator, true);
        }
      }
      jsonGenerator.t0();
    }
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    java.util.List<Brand.Pojo> lslist = object.tags;
    if (lslist != null) {
      jsonGenerator.x0("tags");
      jsonGenerator.f1();
      for (Brand.Pojo lslistItem : lslist) {
        if (lslistItem != null) {
          COM_NICE_COMMON_DATA_ENUMERABLE_BRAND_POJO__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.t0();
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
