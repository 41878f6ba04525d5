/*
 * Converts one element of the outer "list" array, a BatchSellNowListItemData, to and from JSON
 * using Jackson streaming calls. parse loops over the object's keys and hands each value to
 * parseField. The "size_item" array is passed element by element to the shared SizeItemData
 * mapper, both when reading and when writing. There is no parent mapper, so keys this class does
 * not name are dropped.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BatchSellNowListData$BatchSellNowListItemData$$JsonObjectMapper extends JsonMapper<BatchSellNowListData.BatchSellNowListItemData> {

  /**
   * Looked up once and reused for every element of every "size_item" array.
   */
  private static final JsonMapper<BatchSellNowListData.SizeItemData> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHSELLNOWLISTDATA_SIZEITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchSellNowListData.SizeItemData.class);

  @Override
  public BatchSellNowListData.BatchSellNowListItemData parse(JsonParser jsonParser) throws IOException {
    BatchSellNowListData.BatchSellNowListItemData instance = new BatchSellNowListData.BatchSellNowListItemData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends on the object's END_OBJECT, which leaves the caller's array loop positioned to
    // read the next element.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * A key that matches no branch falls through and nothing is read from it. The skipChildren call
   * in parse then steps over its value if that value is an object or array.
   */
  @Override
  public void parseField(BatchSellNowListData.BatchSellNowListItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("current_bid_text".equals(fieldName)) {
      instance.bidOrderText = jsonParser.getValueAsString(null);
    } else if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // The key "id" fills goodsId. getValueAsString gives the text of a number value and null for
      // a JSON null.
      instance.goodsId = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.goodsName = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("size_item".equals(fieldName)) {
      // Same rule as the outer list: an array builds a new list, which may hold nulls for
      // non-object elements, and any other value clears the field.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BatchSellNowListData.SizeItemData> collection1 = new ArrayList<BatchSellNowListData.SizeItemData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BatchSellNowListData.SizeItemData collection1Item = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHSELLNOWLISTDATA_SIZEITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1Item);
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else if ("sku".equals(fieldName)) {
      instance.sku = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Keys are written in the alphabetical order of the Java field names, so "size_item", which
   * comes from the field list, falls between "link" and "sku".
   */
  @Override
  public void serialize(BatchSellNowListData.BatchSellNowListItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bidOrderText != null) {
      jsonGenerator.writeStringField("current_bid_text", object.bidOrderText);
    }
    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }
    if (object.goodsId != null) {
      jsonGenerator.writeStringField("id", object.goodsId);
    }
    if (object.goodsName != null) {
      jsonGenerator.writeStringField("name", object.goodsName);
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    List<BatchSellNowListData.SizeItemData> llist = object.list;
    if (llist != null) {
      jsonGenerator.writeFieldName("size_item");
      jsonGenerator.writeStartArray();
      // Null entries are skipped, so the written array can be shorter than the list.
      for (BatchSellNowListData.SizeItemData lListItem : llist) {
        if (lListItem != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_BATCHSELLNOWLISTDATA_SIZEITEMDATA__JSONOBJECTMAPPER.serialize(lListItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.sku != null) {
      jsonGenerator.writeStringField("sku", object.sku);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
