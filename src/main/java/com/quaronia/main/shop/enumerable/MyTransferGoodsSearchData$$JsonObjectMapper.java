package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MyTransferGoodsSearchData$$JsonObjectMapper extends JsonMapper<MyTransferGoodsSearchData> {
  private static final JsonMapper<BaseNextKeyListPojo> baseNextKeyListPojoMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<MyTransferGoodsSearchData.Goods> goodsMapper = LoganSquare.mapperFor(MyTransferGoodsSearchData.Goods.class);

  @Override
  public MyTransferGoodsSearchData parse(JsonParser jsonParser) throws IOException {
    MyTransferGoodsSearchData instance = new MyTransferGoodsSearchData();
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

  /**
   * Keys not matched here fall through to the BaseNextKeyListPojo mapper.
   */
  @Override
  public void parseField(MyTransferGoodsSearchData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("empty_tips".equals(fieldName)) {
      instance.emptyTips = jsonParser.C0(null);
    } else if ("list".equals(fieldName)) {
      // A non-array value sets list to null, not to an empty list. The parsed list is always an
      // ArrayList.
      if (jsonParser.Q() == JsonToken.START_ARRAY) {
        ArrayList<MyTransferGoodsSearchData.Goods> collection0 = new ArrayList<MyTransferGoodsSearchData.Goods>();
        while (jsonParser.T0() != JsonToken.END_ARRAY) {
          // An item that is not a JSON object is added as null.
          MyTransferGoodsSearchData.Goods collection0Item = goodsMapper.parse(jsonParser);
          collection0.add(collection0Item);
        }
        instance.list = collection0;
      } else {
        instance.list = null;
      }
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.C0(null);
    } else {
      baseNextKeyListPojoMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MyTransferGoodsSearchData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    String ls = object.emptyTips;
    if (ls != null) {
      jsonGenerator.q1("empty_tips", ls);
    }
    // Null goods are skipped when writing, so the written list can be shorter than the field.
    List<MyTransferGoodsSearchData.Goods> lslocallist = object.list;
    if (lslocallist != null) {
      jsonGenerator.x0("list");
      jsonGenerator.f1();
      for (MyTransferGoodsSearchData.Goods element : lslocallist) {
        if (element != null) {
          goodsMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.t0();
    }
    String ls0 = object.text;
    if (ls0 != null) {
      jsonGenerator.q1("text", ls0);
    }
    // false writes the inherited paging fields into this object rather than into a nested one.
    baseNextKeyListPojoMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
