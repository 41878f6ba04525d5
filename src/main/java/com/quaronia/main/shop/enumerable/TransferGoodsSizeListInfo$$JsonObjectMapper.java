/*
 * Maps TransferGoodsSizeListInfo to and from JSON. It follows the same steps as the
 * TransferGoodsInfo mapper, except that size_list elements go through the
 * TransferGoodsOrderItemBean.SizeItemInfo mapper. parse loops over the object's fields and calls
 * parseField for each. parseField fills remind_content, button, goods_info and size_list and
 * passes every other name to the BaseNextKeyListPojo mapper. serialize writes this class's
 * non-null fields first and then the parent's fields, all inside one JSON object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.ButtonInfo;
import com.quaronia.main.data.enumerable.TransferGoodsOrderItemBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TransferGoodsSizeListInfo$$JsonObjectMapper extends JsonMapper<TransferGoodsSizeListInfo> {
  /**
   * Fields that this class inherits are read and written by this parent mapper, with no braces of
   * their own.
   */
  private static final JsonMapper<BaseNextKeyListPojo> parentMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

  private static final JsonMapper<ButtonInfo> buttonMapper = LoganSquare.mapperFor(ButtonInfo.class);

  private static final JsonMapper<TransferGoodsOrderItemBean.SizeItemInfo> sizeItemInfoMapper = LoganSquare.mapperFor(TransferGoodsOrderItemBean.SizeItemInfo.class);

  private static final JsonMapper<MyTransferGoodsSearchData.Goods> goodsMapper = LoganSquare.mapperFor(MyTransferGoodsSearchData.Goods.class);

  @Override
  public TransferGoodsSizeListInfo parse(JsonParser jsonParser) throws IOException {
    TransferGoodsSizeListInfo instance = new TransferGoodsSizeListInfo();
    // An unread parser has no current token yet, so one step moves it onto the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, makes parse skip any subtree and return null, so
    // callers must handle a null result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After each field, any object or array value left unread is skipped, which keeps the loop
      // aligned on the next field name. Values already consumed leave nothing to skip.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TransferGoodsSizeListInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("remind_content".equals(fieldName)) {
      // Numbers and booleans arrive as their text, while JSON null, objects and arrays give null.
      instance.remindContent = jsonParser.getValueAsString(null);
    } else if ("button".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ButtonInfo> collection1 = new ArrayList<ButtonInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null inside the array parses to a null entry, because the button mapper returns
          // null for a non-object value.
          collection1.add(buttonMapper.parse(jsonParser));
        }
        instance.buttons = collection1;
      } else {
        // A non-array value for button sets the list to null rather than to an empty list.
        instance.buttons = null;
      }
    } else if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = goodsMapper.parse(jsonParser);
    } else if ("size_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TransferGoodsOrderItemBean.SizeItemInfo> collection = new ArrayList<TransferGoodsOrderItemBean.SizeItemInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed by the SizeItemInfo mapper, so [{...}, {...}] gives a list of
          // two.
          collection.add(sizeItemInfoMapper.parse(jsonParser));
        }
        instance.sizeList = collection;
      } else {
        instance.sizeList = null;
      }
    } else {
      parentMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(TransferGoodsSizeListInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.remindContent != null) {
      jsonGenerator.writeStringField("remind_content", object.remindContent);
    }
    List<ButtonInfo> lslocalbuttons = object.buttons;
    if (lslocalbuttons != null) {
      jsonGenerator.writeFieldName("button");
      jsonGenerator.writeStartArray();
      for (ButtonInfo element1 : lslocalbuttons) {
        // Null list entries are skipped on output, so the written array can be shorter than the
        // list.
        if (element1 != null) {
          buttonMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      goodsMapper.serialize(object.goodsInfo, jsonGenerator, true);
    }
    List<TransferGoodsOrderItemBean.SizeItemInfo> lslocalsizeList = object.sizeList;
    if (lslocalsizeList != null) {
      jsonGenerator.writeFieldName("size_list");
      jsonGenerator.writeStartArray();
      for (TransferGoodsOrderItemBean.SizeItemInfo element : lslocalsizeList) {
        if (element != null) {
          sizeItemInfoMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false keeps the parent's fields inside this object, written after size_list and
    // before the closing brace.
    parentMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
