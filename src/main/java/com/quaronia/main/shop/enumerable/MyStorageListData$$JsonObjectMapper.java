/*
 * Converts MyStorageListData to and from JSON with LoganSquare on a Jackson streaming parser.
 * parse checks that an object starts, then walks each key and hands it to parseField. parseField
 * fills this class's fields and forwards any key it does not know to the BaseRespData mapper.
 * serialize writes this class's non-null fields, then lets the BaseRespData mapper add its fields
 * into the same object. Nested beans and list elements go to static mappers looked up once from
 * LoganSquare, and each is called with the parser already on that element's first token.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MyStorageListData$$JsonObjectMapper extends JsonMapper<MyStorageListData> {
  /**
   * Mapper for the parent type: it takes every key parseField does not match, and it writes the
   * inherited fields after this class's own.
   */
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
  /**
   * Turns the search_enable value into a Boolean and back; the wire format is defined in
   * YesNoConverter.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();
  private static final JsonMapper<StorageListBean> storageListBeanMapper = LoganSquare.mapperFor(StorageListBean.class);
  private static final JsonMapper<MyStorageListData.SaleRecordsBean> saleRecordsBeanMapper = LoganSquare.mapperFor(MyStorageListData.SaleRecordsBean.class);
  private static final JsonMapper<MyStorageListData.BatchRecordsBean> batchRecordsBeanMapper = LoganSquare.mapperFor(MyStorageListData.BatchRecordsBean.class);
  private static final JsonMapper<StorageTabBean> storageTabBeanMapper = LoganSquare.mapperFor(StorageTabBean.class);
  private static final JsonMapper<MyStorageListData.StorageTagData> storageTagDataMapper = LoganSquare.mapperFor(MyStorageListData.StorageTagData.class);

  @Override
  public MyStorageListData parse(JsonParser jsonParser) throws IOException {
    MyStorageListData instance = new MyStorageListData();
    // A parser that has not been advanced yet has no current token, so step onto the first one; a
    // caller already sitting on the value keeps its position.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn reads a field name, moves to its value and dispatches it; the loop stops on the
    // closing brace, which stays the current token for the caller.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on an object or array it did not read, such as an unknown
      // nested value, this jumps past it so the next nextToken lands on a field name. After a
      // parsed list the parser already sits on the closing bracket, so nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyStorageListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("batch_tab".equals(fieldName)) {
      // Only an array fills the list; any other value, including JSON null, sets the field to
      // null. Elements that are not objects come back null from the element mapper and are still
      // added, so [{...}, 5] gives a two-item list whose second item is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MyStorageListData.BatchRecordsBean> collection1 = new ArrayList<MyStorageListData.BatchRecordsBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MyStorageListData.BatchRecordsBean collection1Item = batchRecordsBeanMapper.parse(jsonParser);
          collection1.add(collection1Item);
        }
        instance.batchTab = collection1;
      } else {
        instance.batchTab = null;
      }
    } else if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<StorageListBean> collection2 = new ArrayList<StorageListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StorageListBean collection2Item = storageListBeanMapper.parse(jsonParser);
          collection2.add(collection2Item);
        }
        instance.storageList = collection2;
      } else {
        instance.storageList = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      // getValueAsString(null) returns the text of a string, number or boolean, and null for JSON
      // null or a container.
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("num_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection4 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String collection4Item = jsonParser.getValueAsString(null);
          collection4.add(collection4Item);
        }
        instance.numList = collection4;
      } else {
        instance.numList = null;
      }
    } else if ("sale_records".equals(fieldName)) {
      // A non-object value makes the nested mapper return null, which clears the field.
      instance.saleRecords = saleRecordsBeanMapper.parse(jsonParser);
    } else if ("search_enable".equals(fieldName)) {
      // The converter's Boolean is unboxed into a primitive, so a null result would throw
      // NullPointerException here.
      instance.searchEnable = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("filter_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<StorageTabBean> collection6 = new ArrayList<StorageTabBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StorageTabBean collection6Item = storageTabBeanMapper.parse(jsonParser);
          collection6.add(collection6Item);
        }
        instance.filterList = collection6;
      } else {
        instance.filterList = null;
      }
    } else if ("tag_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MyStorageListData.StorageTagData> collection7 = new ArrayList<MyStorageListData.StorageTagData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MyStorageListData.StorageTagData collection7Item = storageTagDataMapper.parse(jsonParser);
          collection7.add(collection7Item);
        }
        instance.tagList = collection7;
      } else {
        instance.tagList = null;
      }
    } else {
      // Unmatched keys go to the parent mapper, which assigns an inherited field or ignores the
      // key.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MyStorageListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false when the caller has already opened the object, as when this method
    // calls the parent mapper below.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<MyStorageListData.BatchRecordsBean> lslocalbatchTab = object.batchTab;
    // A null list is left out entirely, while an empty list writes []. Null elements are skipped,
    // so a list of [a, null, b] is written as two objects.
    if (lslocalbatchTab != null) {
      jsonGenerator.writeFieldName("batch_tab");
      jsonGenerator.writeStartArray();
      for (MyStorageListData.BatchRecordsBean element : lslocalbatchTab) {
        if (element != null) {
          batchRecordsBeanMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<StorageListBean> lslocalstorageList = object.storageList;
    if (lslocalstorageList != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (StorageListBean element : lslocalstorageList) {
        if (element != null) {
          storageListBeanMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String ls = object.nextKey;
    if (ls != null) {
      jsonGenerator.writeStringField("nextkey", ls);
    }
    List<String> lslocalnumList = object.numList;
    if (lslocalnumList != null) {
      jsonGenerator.writeFieldName("num_list");
      jsonGenerator.writeStartArray();
      for (String element : lslocalnumList) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    MyStorageListData.SaleRecordsBean lslocalsaleRecords = object.saleRecords;
    if (lslocalsaleRecords != null) {
      jsonGenerator.writeFieldName("sale_records");
      saleRecordsBeanMapper.serialize(lslocalsaleRecords, jsonGenerator, true);
    }
    // Unlike the other fields, search_enable goes to the converter on every call, because the
    // primitive has no null state to skip.
    yesNoConverter.serialize(object.searchEnable, "search_enable", true, jsonGenerator);
    List<StorageTabBean> lslocalfilterList = object.filterList;
    if (lslocalfilterList != null) {
      jsonGenerator.writeFieldName("filter_list");
      jsonGenerator.writeStartArray();
      for (StorageTabBean element : lslocalfilterList) {
        if (element != null) {
          storageTabBeanMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<MyStorageListData.StorageTagData> lslocaltagList = object.tagList;
    if (lslocaltagList != null) {
      jsonGenerator.writeFieldName("tag_list");
      jsonGenerator.writeStartArray();
      for (MyStorageListData.StorageTagData element : lslocaltagList) {
        if (element != null) {
          storageTagDataMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false makes the parent mapper write its fields into this same object, after this
    // class's own, without opening a second object.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
