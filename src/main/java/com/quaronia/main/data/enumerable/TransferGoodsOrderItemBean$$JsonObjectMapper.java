/*
 * Converts TransferGoodsOrderItemBean to and from JSON with LoganSquare over a Jackson streaming
 * parser and generator. parse reads the object one key at a time and hands each key to parseField,
 * which fills the matching bean field. parseField passes goods_info and each size_list entry to
 * the nested mappers held in the static fields. serialize writes the same four keys back and
 * leaves out any that are null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.GoodInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TransferGoodsOrderItemBean$$JsonObjectMapper extends JsonMapper<TransferGoodsOrderItemBean> {
  /**
   * Both nested mappers are looked up once, when the class loads, and every call reuses them.
   */
  private static final JsonMapper<GoodInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoodInfo.class);
  private static final JsonMapper<TransferGoodsOrderItemBean.SizeItemInfo> COM_NICE_MAIN_DATA_ENUMERABLE_TRANSFERGOODSORDERITEMBEAN_SIZEITEMINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TransferGoodsOrderItemBean.SizeItemInfo.class);

  @Override
  public TransferGoodsOrderItemBean parse(JsonParser jsonParser) throws IOException {
    TransferGoodsOrderItemBean instance = new TransferGoodsOrderItemBean();
    // A fresh parser has no current token yet, so one token is read to reach the opening brace;
    // when this mapper is called for a nested value, the parser already sits on that token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or a string, gives null instead of an
    // empty bean; skipChildren steps past an array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, this skips any nested object or array that was not consumed, so unknown
      // keys are passed over whole; after a nested parse the parser already sits on the closing
      // token, and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TransferGoodsOrderItemBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      // getValueAsString turns numbers and booleans into text, so "id": 42 is stored as "42"; a
      // JSON null, object or array gives null.
      instance.id = jsonParser.getValueAsString(null);
    } else if ("identify_tips".equals(fieldName)) {
      instance.identifyTips = jsonParser.getValueAsString(null);
    } else if ("size_list".equals(fieldName)) {
      // An empty array gives an empty list, and a null or any other non-array value sets sizeList
      // to null; entries that are not objects are added as null, because the nested parse returns
      // null for them.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TransferGoodsOrderItemBean.SizeItemInfo> arrayList = new ArrayList<TransferGoodsOrderItemBean.SizeItemInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TransferGoodsOrderItemBean.SizeItemInfo object = COM_NICE_MAIN_DATA_ENUMERABLE_TRANSFERGOODSORDERITEMBEAN_SIZEITEMINFO__JSONOBJECTMAPPER.parse(jsonParser);
          arrayList.add(object);
        }
        instance.sizeList = arrayList;
      } else {
        instance.sizeList = null;
      }
    }
  }

  @Override
  public void serialize(TransferGoodsOrderItemBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these keys into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.serialize(object.goodsInfo, jsonGenerator, true);
    }

    String id = object.id;
    if (id != null) {
      jsonGenerator.writeStringField("id", id);
    }

    String identifyTips = object.identifyTips;
    if (identifyTips != null) {
      jsonGenerator.writeStringField("identify_tips", identifyTips);
    }

    List<TransferGoodsOrderItemBean.SizeItemInfo> sizeList = object.sizeList;
    if (sizeList != null) {
      jsonGenerator.writeFieldName("size_list");
      jsonGenerator.writeStartArray();

      for (TransferGoodsOrderItemBean.SizeItemInfo element : sizeList) {
        // Null elements are dropped on output, so a parsed sizeList with two null entries out of five
        // comes back with three after a round trip.
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_TRANSFERGOODSORDERITEMBEAN_SIZEITEMINFO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
