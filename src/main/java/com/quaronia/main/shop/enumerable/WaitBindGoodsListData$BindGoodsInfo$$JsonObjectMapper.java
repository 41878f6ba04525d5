package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.WaitBindGoodsListData.BindGoodsInfo;

import java.io.IOException;

public final class WaitBindGoodsListData$BindGoodsInfo$$JsonObjectMapper extends JsonMapper<BindGoodsInfo> {
  private static final JsonMapper<BindGoodsInfo.GoodsInfo> goodsInfoMapper = LoganSquare.mapperFor(BindGoodsInfo.GoodsInfo.class);

  @Override
  public BindGoodsInfo parse(JsonParser jsonParser) throws IOException {
    BindGoodsInfo instance = new BindGoodsInfo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A value that is not an object, such as null, gives null here. The wait-bind list then stores
    // that null item.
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
  public void parseField(BindGoodsInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // enabled and remark have no branch here, so JSON never sets them. Unknown keys are ignored.
    if ("count_down".equals(fieldName)) {
      // When the key is missing, countDown keeps its default of 0.
      instance.countDown = jsonParser.z0();
    } else if ("deposit".equals(fieldName)) {
      // When the key is missing, deposit keeps its default of 0.0.
      instance.deposit = jsonParser.v0();
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.C0(null);
    } else if ("goods_info".equals(fieldName)) {
      // A nested value that is not an object leaves goodsInfo null.
      instance.goodsInfo = goodsInfoMapper.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.itemId = jsonParser.C0(null);
    } else if ("order_text".equals(fieldName)) {
      instance.orderText = jsonParser.C0(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.C0(null);
    } else if ("sale_type".equals(fieldName)) {
      instance.saleType = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(BindGoodsInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // count_down and deposit are always written, even when they are 0. String fields are written
    // only when non-null.
    jsonGenerator.M0("count_down", object.countDown);
    jsonGenerator.J0("deposit", object.deposit);
    if (object.description != null) {
      jsonGenerator.q1("description", object.description);
    }
    if (object.goodsInfo != null) {
      jsonGenerator.x0("goods_info");
      // Passes true because the nested object needs its own start and end markers.
      goodsInfoMapper.serialize(object.goodsInfo, jsonGenerator, true);
    }
    if (object.itemId != null) {
      jsonGenerator.q1("id", object.itemId);
    }
    if (object.orderText != null) {
      jsonGenerator.q1("order_text", object.orderText);
    }
    if (object.price != null) {
      jsonGenerator.q1("price", object.price);
    }
    if (object.saleType != null) {
      jsonGenerator.q1("sale_type", object.saleType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
