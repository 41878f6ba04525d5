package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps SkuPriceAdjustResult. All fields are strings, and unknown keys are ignored.
 */
public final class SkuPriceAdjustResult$$JsonObjectMapper extends JsonMapper<SkuPriceAdjustResult> {

  @Override
  public SkuPriceAdjustResult parse(JsonParser jp) throws IOException {
    com.quaronia.main.shop.enumerable.SkuPriceAdjustResult instance = new com.quaronia.main.shop.enumerable.SkuPriceAdjustResult();
    if (jp.Q() == null) {
      jp.T0();
    }
    if (jp.Q() != JsonToken.START_OBJECT) {
      jp.p1();
      return null;
    }
    while (jp.T0() != JsonToken.END_OBJECT) {
      String fieldName = jp.P();
      jp.T0();
      parseField(instance, fieldName, jp);
      jp.p1();
    }
    return instance;
  }

  @Override
  public void parseField(com.quaronia.main.shop.enumerable.SkuPriceAdjustResult instance, String fieldName, JsonParser jp) throws IOException {
    if ("amount".equals(fieldName)) {
      instance.amount = jp.C0(null);
    } else if ("order_detail_h5".equals(fieldName) || "h5_url".equals(fieldName)) {
      instance.orderDetailH5Url = jp.C0(null);
    } else if ("sale_id".equals(fieldName) || "purchase_id".equals(fieldName) || "bid_id".equals(fieldName)) {
      instance.saleId = jp.C0(null);
    } else if ("paystr".equals(fieldName)) {
      instance.payStr = jp.C0(null);
    } else if ("adjust_ret_tip".equals(fieldName)) {
      instance.adjustRetTip = jp.C0(null);
    }
  }

  @Override
  public void serialize(com.quaronia.main.shop.enumerable.SkuPriceAdjustResult object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.j1();
    }
    if (object.amount != null) {
      jgen.q1("amount", object.amount);
    }
    if (object.orderDetailH5Url != null) {
      // Only the first alias is ever written, so a value read from "h5_url" comes back out as
      // "order_detail_h5".
      jgen.q1("order_detail_h5", object.orderDetailH5Url);
    }
    if (object.saleId != null) {
      // Likewise, a value read from "purchase_id" or "bid_id" is written as "sale_id".
      jgen.q1("sale_id", object.saleId);
    }
    if (object.payStr != null) {
      jgen.q1("paystr", object.payStr);
    }
    if (object.adjustRetTip != null) {
      jgen.q1("adjust_ret_tip", object.adjustRetTip);
    }
    if (writeStartAndEnd) {
      jgen.u0();
    }
  }
}
