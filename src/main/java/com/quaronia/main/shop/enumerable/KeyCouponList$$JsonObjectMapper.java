/*
 * Converts KeyCouponList to and from JSON for LoganSquare. parseField maps "btn", "command_id" and
 * "title" to strings and builds couponList from the "coupon_list" array with the CouponItem
 * mapper. Any other key goes to the mapper of BaseResponsePojo. serialize writes btn, command_id,
 * coupon_list and title in that order, then lets the base mapper add its keys to the same object.
 */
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

public final class KeyCouponList$$JsonObjectMapper extends JsonMapper<KeyCouponList> {
  private static final JsonMapper<BaseResponsePojo> parentObjectMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
  private static final JsonMapper<CouponItem> COM_NICE_MAIN_SHOP_ENUMERABLE_COUPONITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(CouponItem.class);

  @Override
  public KeyCouponList parse(JsonParser jsonParser) throws IOException {
    KeyCouponList instance = new KeyCouponList();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as JSON null, yields null instead of an empty
    // KeyCouponList.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested content of a key nothing read, so it is not mistaken for keys of this
      // object. After the array branch, the parser already sits on the array's end and this call
      // does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KeyCouponList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("btn".equals(fieldName)) {
      instance.btn = jsonParser.getValueAsString(null);
    } else if ("command_id".equals(fieldName)) {
      instance.commandId = jsonParser.getValueAsString(null);
    } else if ("coupon_list".equals(fieldName)) {
      // Only an array builds the list; null or any other value sets couponList to null. An empty
      // array [] gives an empty list, not null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CouponItem> collection1 = new ArrayList<CouponItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CouponItem item1;
          item1 = COM_NICE_MAIN_SHOP_ENUMERABLE_COUPONITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.couponList = collection1;
      } else {
        instance.couponList = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else {
      // Keys not handled here are left to the base mapper's parseField.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(KeyCouponList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.btn != null) {
      jsonGenerator.writeStringField("btn", object.btn);
    }
    if (object.commandId != null) {
      jsonGenerator.writeStringField("command_id", object.commandId);
    }
    List<CouponItem> lcouponList = object.couponList;
    if (lcouponList != null) {
      jsonGenerator.writeFieldName("coupon_list");
      jsonGenerator.writeStartArray();
      for (CouponItem lcouponListElement : lcouponList) {
        // Null coupons are skipped, so a list of three with one null is written as an array of
        // two.
        if (lcouponListElement != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_COUPONITEM__JSONOBJECTMAPPER.serialize(lcouponListElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // Passing false makes the base mapper write its keys without braces, so they land inside this
    // object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
