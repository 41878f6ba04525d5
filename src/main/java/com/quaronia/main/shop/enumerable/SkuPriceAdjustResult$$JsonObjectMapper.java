/*
 * Converts SkuPriceAdjustResult to and from JSON. parseField accepts several source keys for two
 * of the fields, so responses that name the link or the id differently all fill the same members,
 * while serialize always writes the first name of each group. Every field is read with
 * getValueAsString, so a numeric value such as 12.5 arrives as the string "12.5".
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuPriceAdjustResult$$JsonObjectMapper extends JsonMapper<SkuPriceAdjustResult> {

  @Override
  public SkuPriceAdjustResult parse(JsonParser jp) throws IOException {
    com.quaronia.main.shop.enumerable.SkuPriceAdjustResult instance = new com.quaronia.main.shop.enumerable.SkuPriceAdjustResult();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(com.quaronia.main.shop.enumerable.SkuPriceAdjustResult instance, String fieldName, JsonParser jp) throws IOException {
    if ("amount".equals(fieldName)) {
      instance.amount = jp.getValueAsString(null);
    } else if ("order_detail_h5".equals(fieldName) || "h5_url".equals(fieldName)) {
      instance.orderDetailH5Url = jp.getValueAsString(null);
    } else if ("sale_id".equals(fieldName) || "purchase_id".equals(fieldName) || "bid_id".equals(fieldName)) {
      instance.saleId = jp.getValueAsString(null);
    } else if ("paystr".equals(fieldName)) {
      instance.payStr = jp.getValueAsString(null);
    } else if ("adjust_ret_tip".equals(fieldName)) {
      instance.adjustRetTip = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(com.quaronia.main.shop.enumerable.SkuPriceAdjustResult object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.amount != null) {
      jgen.writeStringField("amount", object.amount);
    }
    // Only order_detail_h5 is ever written, never h5_url.
    if (object.orderDetailH5Url != null) {
      jgen.writeStringField("order_detail_h5", object.orderDetailH5Url);
    }
    if (object.saleId != null) {
      jgen.writeStringField("sale_id", object.saleId);
    }
    if (object.payStr != null) {
      jgen.writeStringField("paystr", object.payStr);
    }
    if (object.adjustRetTip != null) {
      jgen.writeStringField("adjust_ret_tip", object.adjustRetTip);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
