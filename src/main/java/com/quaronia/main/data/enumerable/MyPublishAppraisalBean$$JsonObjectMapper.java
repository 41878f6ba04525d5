/*
 * Converts a MyPublishAppraisalBean to and from JSON with Jackson's streaming parser and
 * generator, under LoganSquare's JsonMapper contract. parse walks the object one field at a time
 * and hands each value to parseField. parseField fills list, tab_list and examine_index through
 * the static mappers for the nested types, and passes every other key to the BaseNextKeyListPojo
 * mapper. serialize writes those three keys and then lets the parent mapper add its own fields
 * inside the same object. The static mappers are looked up once, when the class loads, and every
 * call shares them.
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

public final class MyPublishAppraisalBean$$JsonObjectMapper extends JsonMapper<MyPublishAppraisalBean> {
  /**
   * Mapper for the inherited fields. parseField falls back to it for keys it does not match, and
   * serialize calls it for the parent's part of the object.
   */
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper =
      LoganSquare.mapperFor(BaseNextKeyListPojo.class);

  private static final JsonMapper<MyPublishAppraisalBean.ExamineListBean> COM_NICE_MAIN_DATA_ENUMERABLE_MYPUBLISHAPPRAISALBEAN_EXAMINELISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyPublishAppraisalBean.ExamineListBean.class);

  private static final JsonMapper<MyPublishAppraisalBean.TitleButtonInfo> COM_NICE_MAIN_DATA_ENUMERABLE_MYPUBLISHAPPRAISALBEAN_TITLEBUTTONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyPublishAppraisalBean.TitleButtonInfo.class);

  private static final JsonMapper<MyPublishAppraisalBean.TabBean> COM_NICE_MAIN_DATA_ENUMERABLE_MYPUBLISHAPPRAISALBEAN_TABBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyPublishAppraisalBean.TabBean.class);

  @Override
  public MyPublishAppraisalBean parse(JsonParser jsonParser) throws IOException {
    MyPublishAppraisalBean instance = new MyPublishAppraisalBean();
    // A fresh parser has no current token yet, so one step moves it onto the first token. An
    // enclosing mapper that calls this method is already on the value, so no step is taken then.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as null, a string or an array, is skipped whole and
    // gives null rather than a half-filled bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token and moves to its value before calling parseField.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left an object or array unread, for example under a key the parent ignores,
      // this jumps past it so the next nextToken lands on the next field name. For scalar values
      // it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyPublishAppraisalBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A JSON null or any non-array value sets the field to null rather than keeping an older
      // list. An element that is not an object parses to null and is still added, so [{...}, null]
      // gives two entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MyPublishAppraisalBean.ExamineListBean> list = new ArrayList<MyPublishAppraisalBean.ExamineListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MyPublishAppraisalBean.ExamineListBean mappedValue = COM_NICE_MAIN_DATA_ENUMERABLE_MYPUBLISHAPPRAISALBEAN_EXAMINELISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(mappedValue);
        }
        instance.list = list;
      } else {
        instance.list = null;
      }
    } else if ("tab_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MyPublishAppraisalBean.TabBean> list = new ArrayList<MyPublishAppraisalBean.TabBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MyPublishAppraisalBean.TabBean mappedValue = COM_NICE_MAIN_DATA_ENUMERABLE_MYPUBLISHAPPRAISALBEAN_TABBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(mappedValue);
        }
        instance.tabList = list;
      } else {
        instance.tabList = null;
      }
    } else if ("examine_index".equals(fieldName)) {
      // The nested parse returns null when examine_index is not an object.
      instance.titleButtonInfo = COM_NICE_MAIN_DATA_ENUMERABLE_MYPUBLISHAPPRAISALBEAN_TITLEBUTTONINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MyPublishAppraisalBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the caller has already opened the object and these fields go
    // into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<MyPublishAppraisalBean.ExamineListBean> collection = object.list;
    // A null list leaves the key out entirely, while an empty list is written as [].
    if (collection != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (MyPublishAppraisalBean.ExamineListBean valueItem : collection) {
        // Null elements are dropped, so a list of [a, null] is written as a one-element array.
        if (valueItem != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_MYPUBLISHAPPRAISALBEAN_EXAMINELISTBEAN__JSONOBJECTMAPPER.serialize(valueItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<MyPublishAppraisalBean.TabBean> collection2 = object.tabList;
    if (collection2 != null) {
      jsonGenerator.writeFieldName("tab_list");
      jsonGenerator.writeStartArray();
      for (MyPublishAppraisalBean.TabBean valueItem : collection2) {
        if (valueItem != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_MYPUBLISHAPPRAISALBEAN_TABBEAN__JSONOBJECTMAPPER.serialize(valueItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.titleButtonInfo != null) {
      jsonGenerator.writeFieldName("examine_index");
      COM_NICE_MAIN_DATA_ENUMERABLE_MYPUBLISHAPPRAISALBEAN_TITLEBUTTONINFO__JSONOBJECTMAPPER.serialize(object.titleButtonInfo, jsonGenerator, true);
    }
    // Passing false keeps the parent's fields inside this object instead of opening a second one.
    // This call must come before the closing writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
