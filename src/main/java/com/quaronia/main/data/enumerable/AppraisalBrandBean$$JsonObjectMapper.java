/*
 * Maps AppraisalBrandBean to and from JSON. The object holds two arrays of brand items and
 * inherits fields from BaseNextKeyListPojo. parse walks one object and sends each field to
 * parseField. That method builds each array with the item mapper and passes other names to the
 * parent mapper. serialize writes both arrays, then the parent's fields inside the same object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AppraisalBrandBean$$JsonObjectMapper extends JsonMapper<AppraisalBrandBean> {
  /**
   * Handles the fields inherited from BaseNextKeyListPojo, both as the fallback for unknown names
   * and in serialize.
   */
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

  /**
   * One item mapper serves both hot_brand_list and brand_list.
   */
  private static final JsonMapper<AppraisalBrandBean.BrandItemBean> BRAND_ITEM_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppraisalBrandBean.BrandItemBean.class);

  @Override
  public AppraisalBrandBean parse(JsonParser jsonParser) throws IOException {
    AppraisalBrandBean instance = new AppraisalBrandBean();
    // Advance once if the parser has not been started, so the first token can be checked.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as null or an array, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field skips any object or array value that parseField did not read,
    // keeping the next nextToken on a field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppraisalBrandBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // An empty array gives an empty list, and a non-array value gives null. Non-object elements
    // become null entries.
    if ("hot_brand_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AppraisalBrandBean.BrandItemBean> collection1 = new ArrayList<AppraisalBrandBean.BrandItemBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AppraisalBrandBean.BrandItemBean mapped1 = BRAND_ITEM_BEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.hotBrandList = collection1;
      } else {
        instance.hotBrandList = null;
      }
    } else if ("brand_list".equals(fieldName)) {
      // The JSON key "brand_list" fills the field named list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AppraisalBrandBean.BrandItemBean> collection2 = new ArrayList<AppraisalBrandBean.BrandItemBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AppraisalBrandBean.BrandItemBean mapped2 = BRAND_ITEM_BEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(mapped2);
        }
        instance.list = collection2;
      } else {
        instance.list = null;
      }
    } else {
      // All other names go to the parent mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AppraisalBrandBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list is left out. Null elements inside a list are skipped, so a written array can be
    // shorter than the list.
    List<AppraisalBrandBean.BrandItemBean> hotBrandList = object.hotBrandList;
    if (hotBrandList != null) {
      jsonGenerator.writeFieldName("hot_brand_list");
      jsonGenerator.writeStartArray();
      for (AppraisalBrandBean.BrandItemBean element1 : hotBrandList) {
        if (element1 != null) {
          BRAND_ITEM_BEAN__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<AppraisalBrandBean.BrandItemBean> list = object.list;
    if (list != null) {
      jsonGenerator.writeFieldName("brand_list");
      jsonGenerator.writeStartArray();
      for (AppraisalBrandBean.BrandItemBean element2 : list) {
        if (element2 != null) {
          BRAND_ITEM_BEAN__JSONOBJECTMAPPER.serialize(element2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // The parent fields are added inside this object, since false stops the parent from writing
    // its own braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
