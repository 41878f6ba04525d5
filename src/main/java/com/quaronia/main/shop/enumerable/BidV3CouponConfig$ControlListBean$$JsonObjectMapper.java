/*
 * Reads and writes one control-list entry of the coupon configuration, made of an integer limit
 * and two text fields. parse loops over the object's keys, and parseField stores the ones it knows
 * and ignores the rest.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BidV3CouponConfig$ControlListBean$$JsonObjectMapper extends JsonMapper<BidV3CouponConfig.ControlListBean> {
  @Override
  public BidV3CouponConfig.ControlListBean parse(JsonParser jsonParser) throws IOException {
    BidV3CouponConfig.ControlListBean instance = new BidV3CouponConfig.ControlListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each key is read and the parser is moved to its value. skipChildren then steps over any
    // object or array value that parseField left unread.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BidV3CouponConfig.ControlListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount_limit".equals(fieldName)) {
      // getValueAsInt converts a numeric string such as "12" to 12 and gives 0 for values it
      // cannot convert, including null.
      instance.amountLimit = jsonParser.getValueAsInt();
    } else if ("desc".equals(fieldName)) {
      // getValueAsString(null) turns numbers and booleans into text and yields null for JSON null,
      // objects and arrays.
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BidV3CouponConfig.ControlListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The limit is an int and is always written, so a missing limit round-trips as 0. Null strings
    // are left out.
    jsonGenerator.writeNumberField("amount_limit", object.amountLimit);
    String lslistDesc = object.desc;
    if (lslistDesc != null) {
      jsonGenerator.writeStringField("desc", lslistDesc);
    }
    String lslistIcon = object.icon;
    if (lslistIcon != null) {
      jsonGenerator.writeStringField("icon", lslistIcon);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
