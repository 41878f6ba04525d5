/*
 * Converts SkuDetail.DiscountData to and from JSON. parse checks for an object and hands each key
 * to parseField. parseField reads six keys as text, sends "icon" to the Icon mapper, and builds
 * couponItems from the array under "list", one CouponItem mapper call per element. serialize
 * writes each field only when it is not null, and writes the list back under "list" without its
 * null entries.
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

public final class SkuDetail$DiscountData$$JsonObjectMapper extends JsonMapper<SkuDetail.DiscountData> {
  private static final JsonMapper<SkuDetail.DiscountData.Icon> iconMapper = LoganSquare.mapperFor(SkuDetail.DiscountData.Icon.class);
  /**
   * Parses and writes each element of the coupon array, and is shared across all calls.
   */
  private static final JsonMapper<CouponItem> couponItemMapper = LoganSquare.mapperFor(CouponItem.class);

  @Override
  public SkuDetail.DiscountData parse(JsonParser jsonParser) throws IOException {
    SkuDetail.DiscountData instance = new SkuDetail.DiscountData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads one key, moves to its value and lets parseField consume it.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDetail.DiscountData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("icon".equals(fieldName)) {
      instance.icon = iconMapper.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      // Only an array is read into a list. Any other value, JSON null included, sets couponItems
      // to null, and an empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CouponItem> list = new ArrayList<CouponItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is passed to the CouponItem mapper while the parser sits on it. An
          // element that is not an object comes back null and is still added, so [{...}, 7] gives
          // a two-entry list whose second entry is null.
          list.add(couponItemMapper.parse(jsonParser));
        }
        instance.couponItems = list;
      } else {
        instance.couponItems = null;
      }
    } else if ("sub_title".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("default_coupon_id".equals(fieldName)) {
      instance.defaultCouponId = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDetail.DiscountData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.icon != null) {
      jsonGenerator.writeFieldName("icon");
      iconMapper.serialize(object.icon, jsonGenerator, true);
    }

    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }

    // The coupon list goes out under the key "list", the same key that parse reads it from.
    List<CouponItem> lisCouponItems = object.couponItems;
    if (lisCouponItems != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (CouponItem couponItems : lisCouponItems) {
        // Null entries are dropped on output, so the two-entry list from above is written back as
        // a one-element array.
        if (couponItems != null) {
          couponItemMapper.serialize(couponItems, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.subTitle != null) {
      jsonGenerator.writeStringField("sub_title", object.subTitle);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.defaultCouponId != null) {
      jsonGenerator.writeStringField("default_coupon_id", object.defaultCouponId);
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
