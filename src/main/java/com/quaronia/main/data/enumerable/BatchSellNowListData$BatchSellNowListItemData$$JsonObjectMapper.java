package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps one list item. There is no parent mapper, so keys not matched in parseField are ignored.
 */
public final class BatchSellNowListData$BatchSellNowListItemData$$JsonObjectMapper extends JsonMapper<BatchSellNowListData.BatchSellNowListItemData> {

  private static final JsonMapper<BatchSellNowListData.SizeItemData> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHSELLNOWLISTDATA_SIZEITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchSellNowListData.SizeItemData.class);

  @Override
  public BatchSellNowListData.BatchSellNowListItemData parse(JsonParser jsonParser) throws IOException {
    BatchSellNowListData.BatchSellNowListItemData instance = new BatchSellNowListData.BatchSellNowListItemData();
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
    return instance;
  }

  @Override
  public void parseField(BatchSellNowListData.BatchSellNowListItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Several keys differ from their field names: "current_bid_text" fills bidOrderText, "id"
    // fills goodsId and "size_item" fills list. Serialize must write the same keys.
    if ("current_bid_text".equals(fieldName)) {
      instance.bidOrderText = jsonParser.C0(null);
    } else if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.C0(null);
    } else if ("id".equals(fieldName)) {
      instance.goodsId = jsonParser.C0(null);
    } else if ("name".equals(fieldName)) {
      instance.goodsName = jsonParser.C0(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.C0(null);
    } else if ("size_item".equals(fieldName)) {
      // A non-array size_item value sets list to null. Non-object elements are kept as null
      // entries.
      if (jsonParser.Q() == JsonToken.START_ARRAY) {
        ArrayList<BatchSellNowListData.SizeItemData> collection1 = new ArrayList<BatchSellNowListData.SizeItemData>();
        while (jsonParser.T0() != JsonToken.END_ARRAY) {
          BatchSellNowListData.SizeItemData collection1Item = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHSELLNOWLISTDATA_SIZEITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1Item);
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else if ("sku".equals(fieldName)) {
      instance.sku = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(BatchSellNowListData.BatchSellNowListItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    if (object.bidOrderText != null) {
      jsonGenerator.q1("current_bid_text", object.bidOrderText);
    }
    if (object.cover != null) {
      jsonGenerator.q1("cover", object.cover);
    }
    if (object.goodsId != null) {
      jsonGenerator.q1("id", object.goodsId);
    }
    if (object.goodsName != null) {
      jsonGenerator.q1("name", object.goodsName);
    }
    if (object.link != null) {
      jsonGenerator.q1("link", object.link);
    }
    List<BatchSellNowListData.SizeItemData> llist = object.list;
    if (llist != null) {
      jsonGenerator.x0("size_item");
      jsonGenerator.f1();
      for (BatchSellNowListData.SizeItemData lListItem : llist) {
        // Null size entries are skipped, so the written array can be shorter than list.
        if (lListItem != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_BATCHSELLNOWLISTDATA_SIZEITEMDATA__JSONOBJECTMAPPER.serialize(lListItem, jsonGenerator, true);
        }
      }
      jsonGenerator.t0();
    }
    if (object.sku != null) {
      jsonGenerator.q1("sku", object.sku);
    }
    // The object is closed only if this call opened it. The outer mapper passes true, so each
    // element is written as a complete object.
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
