/*
 * Converts between JSON and PromiseSellApplyListData, the list object with a title, a sub title, a
 * show flag and an array of item entries. parse walks the object's keys and hands each value to
 * parseField. parseField fills the keys this class declares, sends item objects and the sub title
 * to their own mappers, and forwards every other key to the BaseNextKeyListPojo mapper. serialize
 * writes the same keys back, then lets the parent mapper add its fields inside the same JSON
 * object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.ArrayList;

public final class PromiseSellApplyListData$$JsonObjectMapper extends JsonMapper<PromiseSellApplyListData> {
  /**
   * Handles every key this class does not claim, so fields declared on BaseNextKeyListPojo are
   * read and written by that type's own mapper.
   */
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  protected static final com.quaronia.common.data.jsonconverters.YesNoConverter TYPE_CONVERTER_com_quaronia_common_data_jsonconverters_YesNoConverter = new com.quaronia.common.data.jsonconverters.YesNoConverter();
  private static final JsonMapper<PromiseSellApplyListData.SubTitle> NICE_MAIN_SHOP_ENUMERABLE_PROMISESELLAPPLYLISTDATA_SUBTITLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(PromiseSellApplyListData.SubTitle.class);
  private static final JsonMapper<PromiseSellApplyListData.PromiseSellApplyItemData> NICE_MAIN_SHOP_ENUMERABLE_PROMISESELLAPPLYLISTDATA_PROMISESELLAPPLYITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(PromiseSellApplyListData.PromiseSellApplyItemData.class);

  @Override
  public PromiseSellApplyListData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    PromiseSellApplyListData instance = new PromiseSellApplyListData();
    // A fresh parser has no current token yet, so it is advanced once. A parser already on this
    // object's START_OBJECT, as when called from a list loop, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as a JSON null or an array, yields null. skipChildren moves past
    // an array's contents so the caller continues at the next token.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key onto its value, which is where parseField expects the parser to be.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a nested parse the parser sits on that value's closing token, so this does nothing.
      // For an unclaimed object or array value it skips the whole subtree, so its inner keys are
      // not read as fields of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PromiseSellApplyListData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("list".equals(fieldName)) {
      // A JSON null or any non-array value for list leaves items null rather than an empty list.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<PromiseSellApplyListData.PromiseSellApplyItemData> collection1 = new ArrayList<PromiseSellApplyListData.PromiseSellApplyItemData>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          PromiseSellApplyListData.PromiseSellApplyItemData mapped1 = NICE_MAIN_SHOP_ENUMERABLE_PROMISESELLAPPLYLISTDATA_PROMISESELLAPPLYITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
          // Elements that are not objects come back null from the item mapper and are still added,
          // so [{...}, null] gives a list of size 2.
          collection1.add(mapped1);
        }
        instance.items = collection1;
      } else {
        instance.items = null;
      }
    } else if ("is_show".equals(fieldName)) {
      instance.show = TYPE_CONVERTER_com_quaronia_common_data_jsonconverters_YesNoConverter.parse(jsonParser).booleanValue();
    } else if ("sub_title".equals(fieldName)) {
      instance.subTitle = NICE_MAIN_SHOP_ENUMERABLE_PROMISESELLAPPLYLISTDATA_SUBTITLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      // getValueAsString returns the text of a scalar value and null for a JSON null, an object or
      // an array.
      instance.title = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PromiseSellApplyListData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    // False when a caller is already inside an open object and only wants this object's fields
    // added to it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<PromiseSellApplyListData.PromiseSellApplyItemData> lslist = object.items;
    // A null items list leaves out the list key entirely, while an empty list is written as [].
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (PromiseSellApplyListData.PromiseSellApplyItemData lsItem : lslist) {
        // Null elements are dropped, so a list of size 2 that holds one null is written as a
        // one-element array.
        if (lsItem != null) {
          NICE_MAIN_SHOP_ENUMERABLE_PROMISESELLAPPLYLISTDATA_PROMISESELLAPPLYITEMDATA__JSONOBJECTMAPPER.serialize(lsItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The converter is given the key name and true so it writes is_show itself; this runs whether
    // show is true or false.
    TYPE_CONVERTER_com_quaronia_common_data_jsonconverters_YesNoConverter.serialize(object.show, "is_show", true, jsonGenerator);
    if (object.subTitle != null) {
      jsonGenerator.writeFieldName("sub_title");
      NICE_MAIN_SHOP_ENUMERABLE_PROMISESELLAPPLYLISTDATA_SUBTITLE__JSONOBJECTMAPPER.serialize(object.subTitle, jsonGenerator, true);
    }

    String str = object.title;
    if (str != null) {
      jsonGenerator.writeStringField("title", str);
    }
    // Passing false makes the parent mapper write its fields into this still-open object instead
    // of starting a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
