/*
 * Reads and writes the fee response: a batch purchase block, an express type, a list of fee
 * entries and a coupon, each through its own nested mapper. Any other key goes to the BaseRespData
 * mapper on the same instance. parse runs the field loop and parseField routes by key. serialize
 * writes the four fields in a fixed order, then lets the base mapper append its fields inside the
 * still-open object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FeeData$$JsonObjectMapper extends JsonMapper<FeeData> {
  /**
   * Resolved once at class load and shared by all parse and serialize calls.
   */
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<SkuBuyInfo.Coupon> couponMapper = LoganSquare.mapperFor(SkuBuyInfo.Coupon.class);
  private static final JsonMapper<SkuSellInfo.Fee> feeMapper = LoganSquare.mapperFor(SkuSellInfo.Fee.class);
  private static final JsonMapper<SkuBidInfo.Express> expressMapper = LoganSquare.mapperFor(SkuBidInfo.Express.class);
  private static final JsonMapper<BatchPurchase> batchPurchaseMapper = LoganSquare.mapperFor(BatchPurchase.class);

  @Override
  public FeeData parse(JsonParser jsonParser) throws IOException {
    FeeData instance = new FeeData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FeeData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("batch_purchase".equals(fieldName)) {
      instance.batchPurchase = batchPurchaseMapper.parse(jsonParser);
    } else if ("express_type".equals(fieldName)) {
      instance.expressType = expressMapper.parse(jsonParser);
    } else if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuSellInfo.Fee> collection1 = new ArrayList<SkuSellInfo.Fee>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuSellInfo.Fee item1;

          // A JSON null element yields null from the fee mapper and stays in the list as a null
          // entry.
          item1 = feeMapper.parse(jsonParser);


          collection1.add(item1);
        }
        instance.list = collection1;
      } else {
        // A value that is not an array, JSON null included, sets list to null rather than to an
        // empty list.
        instance.list = null;
      }
    } else if ("coupon".equals(fieldName)) {
      instance.coupon = couponMapper.parse(jsonParser);
    } else {
      // Only keys not matched above reach the base mapper, so these four keys take priority over
      // any base field with the same name.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FeeData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    BatchPurchase lbatchPurchase = object.batchPurchase;
    if (lbatchPurchase != null) {
      jsonGenerator.writeFieldName("batch_purchase");
      batchPurchaseMapper.serialize(lbatchPurchase, jsonGenerator, true);
    }

    SkuBidInfo.Express lexpressType = object.expressType;
    if (lexpressType != null) {
      jsonGenerator.writeFieldName("express_type");
      expressMapper.serialize(lexpressType, jsonGenerator, true);
    }

    List<SkuSellInfo.Fee> llist = object.list;
    if (llist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();

      // Null fee entries are skipped, so a three-entry list with one null is written as a
      // two-element array.
      for (SkuSellInfo.Fee llistItem : llist) {
        if (llistItem != null) {
          feeMapper.serialize(llistItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    SkuBuyInfo.Coupon lcoupon = object.coupon;
    if (lcoupon != null) {
      jsonGenerator.writeFieldName("coupon");
      couponMapper.serialize(lcoupon, jsonGenerator, true);
    }

    // Passing false keeps the base fields in this object instead of nesting them, and the call has
    // to come before writeEndObject closes the object.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
