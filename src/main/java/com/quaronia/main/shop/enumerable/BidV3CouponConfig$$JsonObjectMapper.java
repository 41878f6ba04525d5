/*
 * Maps a coupon configuration object to and from JSON using a streaming Jackson parser and
 * generator. parse walks the top-level object key by key and hands each value to parseField.
 * parseField builds the two lists and the tips object by passing every element to the nested
 * mappers held in the static fields. serialize writes the same keys back in a fixed order. The
 * nested mappers are looked up once when the class loads and are shared by all calls.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BidV3CouponConfig$$JsonObjectMapper extends JsonMapper<BidV3CouponConfig> {
  /**
   * Nested mappers fetched from the LoganSquare registry once per class load; each list element
   * and the desc_item value goes through one of them.
   */
  private static final JsonMapper<BidV3CouponConfig.ControlListBean> CONTROLLISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(BidV3CouponConfig.ControlListBean.class);
  private static final JsonMapper<BidV3CouponConfig.CouponTipsConfig> COUPONTIPSCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(BidV3CouponConfig.CouponTipsConfig.class);
  private static final JsonMapper<CouponItem> COM_NICE_MAIN_SHOP_ENUMERABLE_COUPONITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(CouponItem.class);

  @Override
  public BidV3CouponConfig parse(JsonParser jsonParser) throws IOException {
    BidV3CouponConfig instance = new BidV3CouponConfig();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one. A parser already positioned on an object, as when this is called for an array element,
    // is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as null or a number, yields null. skipChildren steps
    // over an array value so the caller's next token comes after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, an unknown key whose value is an object or array is still sitting on its
      // opening token. skipChildren jumps to the matching close so the next nextToken lands on the
      // following key. For {"extra":{"a":1},"desc_item":{}} the inner "a" is never read as a
      // top-level key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BidV3CouponConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("control_list".equals(fieldName)) {
      // A non-array value, including JSON null, sets the list to null rather than keeping an
      // earlier value. An element that is not an object comes back null from the element mapper
      // and is stored as a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BidV3CouponConfig.ControlListBean> collection1 = new ArrayList<BidV3CouponConfig.ControlListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BidV3CouponConfig.ControlListBean collection1_item = CONTROLLISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1_item);
        }
        instance.controlList = collection1;
      } else {
        instance.controlList = null;
      }
    } else if ("format_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CouponItem> collection2 = new ArrayList<CouponItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CouponItem collection2_item = COM_NICE_MAIN_SHOP_ENUMERABLE_COUPONITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(collection2_item);
        }
        instance.formatList = collection2;
      } else {
        instance.formatList = null;
      }
    } else if ("desc_item".equals(fieldName)) {
      instance.descItem = COUPONTIPSCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(BidV3CouponConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, so a caller that has already opened
    // an object can add these keys into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    java.util.List<BidV3CouponConfig.ControlListBean> lslistControlList = object.controlList;
    if (lslistControlList != null) {
      jsonGenerator.writeFieldName("control_list");
      jsonGenerator.writeStartArray();
      for (BidV3CouponConfig.ControlListBean lslistControlListElement : lslistControlList) {
        // Null entries are dropped, so a list of three items with one null is written as a
        // two-element array and reads back with two items.
        if (lslistControlListElement != null) {
          CONTROLLISTBEAN__JSONOBJECTMAPPER.serialize(lslistControlListElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    java.util.List<CouponItem> lslistFormatList = object.formatList;
    if (lslistFormatList != null) {
      jsonGenerator.writeFieldName("format_list");
      jsonGenerator.writeStartArray();
      for (CouponItem lslistFormatListElement : lslistFormatList) {
        if (lslistFormatListElement != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_COUPONITEM__JSONOBJECTMAPPER.serialize(lslistFormatListElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // A null list or tips object leaves its key out entirely, and reading that output back leaves
    // the field null, matching the object that was written.
    if (object.descItem != null) {
      jsonGenerator.writeFieldName("desc_item");
      COUPONTIPSCONFIG__JSONOBJECTMAPPER.serialize(object.descItem, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
