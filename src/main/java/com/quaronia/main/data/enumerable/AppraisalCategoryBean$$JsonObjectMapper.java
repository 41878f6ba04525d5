/*
 * Maps AppraisalCategoryBean to and from JSON by combining its own key with the fields of
 * BaseNextKeyListPojo. parseField handles "category_list" itself and passes every other key to the
 * parent mapper, so inherited fields are filled from the same object. serialize writes the
 * category array first and then lets the parent mapper append its fields inside the same braces.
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

public final class AppraisalCategoryBean$$JsonObjectMapper extends JsonMapper<AppraisalCategoryBean> {
  /**
   * Mapper for the superclass, resolved once at class load. This file uses it only to parse single
   * fields and to write fields without braces, never to parse or open a whole object.
   */
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<AppraisalCategoryBean.CategoryItemBean> COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALCATEGORYBEAN_CATEGORYITEMBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppraisalCategoryBean.CategoryItemBean.class);

  @Override
  public AppraisalCategoryBean parse(JsonParser jsonParser) throws IOException {
    AppraisalCategoryBean instance = new AppraisalCategoryBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, JSON null included, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField left unread, keeping the loop on key boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppraisalCategoryBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON key is category_list but the field is named list. Renaming one in the parse branch
    // without the serialize branch breaks the round trip.
    if ("category_list".equals(fieldName)) {
      // A non-array value leaves list null, and a non-object element is added as a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AppraisalCategoryBean.CategoryItemBean> collection1 = new ArrayList<AppraisalCategoryBean.CategoryItemBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AppraisalCategoryBean.CategoryItemBean item1 = COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALCATEGORYBEAN_CATEGORYITEMBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else {
      // Every key other than category_list goes to the parent, including keys the parent may not
      // know, and the parent decides whether to store it.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AppraisalCategoryBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<AppraisalCategoryBean.CategoryItemBean> lslocallist = object.list;
    if (lslocallist != null) {
      jsonGenerator.writeFieldName("category_list");
      jsonGenerator.writeStartArray();
      for (AppraisalCategoryBean.CategoryItemBean element1 : lslocallist) {
        if (element1 != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALCATEGORYBEAN_CATEGORYITEMBEAN__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false keeps the parent's fields inside this object instead of opening a nested one.
    // The call must stay between the array and writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
