package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles title, btn, coupon_list and command_id itself. Every other key goes to the
 * BaseResponsePojo mapper, so inherited fields land in the same instance.
 */
public final class KeyCouponList$$JsonObjectMapper extends JsonMapper<KeyCouponList> {
  private static final JsonMapper<BaseResponsePojo> parentObjectMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
  private static final JsonMapper<CouponItem> COM_NICE_MAIN_SHOP_ENUMERABLE_COUPONITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(CouponItem.class);

  @Override
  public KeyCouponList parse(JsonParser jsonParser) throws IOException {
    KeyCouponList instance = new KeyCouponList();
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
  public void parseField(KeyCouponList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("btn".equals(fieldName)) {
      instance.btn = jsonParser.C0(null);
    } else if ("command_id".equals(fieldName)) {
      instance.commandId = jsonParser.C0(null);
    } else if ("coupon_list".equals(fieldName)) {
      // A non-array coupon_list, including JSON null, sets couponList to null. An empty array
      // gives an empty list.
      if (jsonParser.Q() == JsonToken.START_ARRAY) {
        ArrayList<CouponItem> collection1 = new ArrayList<CouponItem>();
        while (jsonParser.T0() != JsonToken.END_ARRAY) {
          CouponItem item1;
          // Whatever the CouponItem mapper returns is added as is, including null.
          item1 = COM_NICE_MAIN_SHOP_ENUMERABLE_COUPONITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.couponList = collection1;
      } else {
        instance.couponList = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.C0(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(KeyCouponList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    if (object.btn != null) {
      jsonGenerator.q1("btn", object.btn);
    }
    if (object.commandId != null) {
      jsonGenerator.q1("command_id", object.commandId);
    }
    List<CouponItem> lcouponList = object.couponList;
    if (lcouponList != null) {
      jsonGenerator.x0("coupon_list");
      jsonGenerator.f1();
      for (CouponItem lcouponListElement : lcouponList) {
        // Null coupons are skipped when writing, so the written array can be shorter than
        // couponList.
        if (lcouponListElement != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_COUPONITEM__JSONOBJECTMAPPER.serialize(lcouponListElement, jsonGenerator, true);
        }
      }
      jsonGenerator.t0();
    }
    if (object.title != null) {
      jsonGenerator.q1("title", object.title);
    }
    // Passing false makes the parent add its fields to this same object instead of opening its
    // own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
