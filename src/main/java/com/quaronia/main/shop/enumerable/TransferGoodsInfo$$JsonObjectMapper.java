/*
 * Maps TransferGoodsInfo to and from JSON with Jackson's streaming parser and generator. parse
 * walks the object's fields and hands each name and value to parseField. parseField fills
 * remind_content, button, goods_info and size_list itself and passes any other name to the
 * BaseNextKeyListPojo mapper. serialize writes the non-null fields of this class, then the
 * parent's fields into the same object. The static mappers for the nested types are looked up once
 * and shared by every call.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.ButtonInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TransferGoodsInfo$$JsonObjectMapper extends JsonMapper<TransferGoodsInfo> {
  /**
   * Inherited fields are read and written through this mapper, so the parent's JSON names belong
   * to the same object as this class's names.
   */
  private static final JsonMapper<BaseNextKeyListPojo> parentMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

  private static final JsonMapper<ButtonInfo> buttonMapper = LoganSquare.mapperFor(ButtonInfo.class);

  private static final JsonMapper<MyTransferGoodsSearchData.Goods> goodsMapper = LoganSquare.mapperFor(MyTransferGoodsSearchData.Goods.class);

  private static final JsonMapper<TransferGoodsInfo.SizeItem> sizeItemMapper = LoganSquare.mapperFor(TransferGoodsInfo.SizeItem.class);

  @Override
  public TransferGoodsInfo parse(JsonParser jsonParser) throws IOException {
    TransferGoodsInfo instance = new TransferGoodsInfo();
    // A parser that has not been read yet has no current token, so it is advanced once to reach
    // the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // If the value is not an object, such as JSON null or a bare string, any subtree is skipped
    // and null is returned in place of the fresh instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left an object or array unread, this skips it, so the next nextToken lands
      // on a field name or the closing brace. A nested parse that already consumed its value
      // leaves the parser on an end token, and the skip does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TransferGoodsInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("remind_content".equals(fieldName)) {
      // A string comes back as is and a number or boolean comes back as its text. JSON null, an
      // object or an array gives null.
      instance.remindContent = jsonParser.getValueAsString(null);
    } else if ("button".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ButtonInfo> collection1 = new ArrayList<ButtonInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // For a JSON null element, the nested parse sees VALUE_NULL and returns null, which is
          // added. For example, [{...}, null] yields a list of two with a null second entry.
          collection1.add(buttonMapper.parse(jsonParser));
        }
        instance.buttons = collection1;
      } else {
        // Any non-array value, including JSON null, clears the list. An object value is skipped
        // afterwards by parse.
        instance.buttons = null;
      }
    } else if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = goodsMapper.parse(jsonParser);
    } else if ("size_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TransferGoodsInfo.SizeItem> collection = new ArrayList<TransferGoodsInfo.SizeItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(sizeItemMapper.parse(jsonParser));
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
  public void serialize(TransferGoodsInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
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
        // Null entries are dropped on output, so a parsed [{...}, null] is written back as a
        // one-element array.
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
    List<TransferGoodsInfo.SizeItem> lslocalsizeList = object.sizeList;
    if (lslocalsizeList != null) {
      jsonGenerator.writeFieldName("size_list");
      jsonGenerator.writeStartArray();
      for (TransferGoodsInfo.SizeItem element : lslocalsizeList) {
        if (element != null) {
          sizeItemMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false makes the parent write its fields without its own braces, so they land inside
    // this object after size_list.
    parentMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
