/*
 * Reads and writes SHSkuDetailListData JSON. parseField handles seven keys itself: plain strings,
 * a list array of SHSkuDetail objects, a boolean decoded by YesNoConverter, a long count and a
 * nested ClickTip object. Any other key goes to BaseNextKeyListPojo's mapper. serialize likewise
 * writes its own keys, then lets that mapper add the inherited keys inside the same JSON object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SHSkuDetailListData$$JsonObjectMapper extends JsonMapper<SHSkuDetailListData> {
  private static final JsonMapper<SHSkuDetail> skuDetailMapper = LoganSquare.mapperFor(SHSkuDetail.class);
  private static final JsonMapper<SHSkuDetailListData.ClickTip> clickTipMapper = LoganSquare.mapperFor(SHSkuDetailListData.ClickTip.class);
  private static final JsonMapper<BaseNextKeyListPojo> baseNextKeyListPojoMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

  /**
   * One converter instance is shared by this mapper's parse and serialize for new_style.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public SHSkuDetailListData parse(JsonParser p) throws IOException {
    SHSkuDetailListData instance = new SHSkuDetailListData();
    if (p.getCurrentToken() == null) {
      p.nextToken();
    }
    if (p.getCurrentToken() != JsonToken.START_OBJECT) {
      p.skipChildren();
      return null;
    }
    while (p.nextToken() != JsonToken.END_OBJECT) {
      String field = p.getCurrentName();
      p.nextToken();
      parseField(instance, field, p);
      p.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SHSkuDetailListData instance, String fieldName, JsonParser p) throws IOException {
    if ("area_tip".equals(fieldName)) {
      instance.areaTip = p.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      // A list value that is not an array, including null, sets skuDetails to null. Null elements
      // inside the array are kept as null entries.
      if (p.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SHSkuDetail> collection2 = new ArrayList<SHSkuDetail>();
        while (p.nextToken() != JsonToken.END_ARRAY) {
          SHSkuDetail mapped2 = skuDetailMapper.parse(p);
          collection2.add(mapped2);
        }
        instance.skuDetails = collection2;
      } else {
        instance.skuDetails = null;
      }
    } else if ("new_style".equals(fieldName)) {
      // booleanValue unboxes the converter's result into the primitive field, replacing the
      // default true whenever new_style is present.
      instance.newStyle = yesNoConverter.parse(p).booleanValue();
    } else if ("sec_sale_num".equals(fieldName)) {
      // getValueAsLong converts a numeric string such as "12" to 12, and gives 0 for anything it
      // cannot convert, such as null or an object.
      instance.secSaleNum = p.getValueAsLong();
    } else if ("right_item".equals(fieldName)) {
      instance.rightItem = clickTipMapper.parse(p);
    } else if ("title".equals(fieldName)) {
      instance.title = p.getValueAsString(null);
    } else if ("second_hand_count".equals(fieldName)) {
      instance.secondHandCount = p.getValueAsString(null);
    } else {
      baseNextKeyListPojoMapper.parseField(instance, fieldName, p);
    }
  }

  @Override
  public void serialize(SHSkuDetailListData object, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      g.writeStartObject();
    }
    if (object.areaTip != null) {
      g.writeStringField("area_tip", object.areaTip);
    }
    List<SHSkuDetail> skuDetails = object.skuDetails;
    if (skuDetails != null) {
      g.writeFieldName("list");
      g.writeStartArray();
      for (SHSkuDetail skuDetail : skuDetails) {
        if (skuDetail != null) {
          skuDetailMapper.serialize(skuDetail, g, true);
        }
      }
      g.writeEndArray();
    }

    // Unlike the nullable fields, new_style and sec_sale_num are primitives and are written on
    // every call. A fresh instance therefore emits new_style from true and sec_sale_num as 0.
    yesNoConverter.serialize(object.newStyle, "new_style", true, g);
    g.writeNumberField("sec_sale_num", object.secSaleNum);
    if (object.rightItem != null) {
      g.writeFieldName("right_item");
      clickTipMapper.serialize(object.rightItem, g, true);
    }
    if (object.title != null) {
      g.writeStringField("title", object.title);
    }

    if (object.secondHandCount != null) {
      g.writeStringField("second_hand_count", object.secondHandCount);
    }

    // Passing false keeps the base mapper from opening a nested object, so the inherited fields
    // are written as siblings of list and title.
    baseNextKeyListPojoMapper.serialize(object, g, false);
    if (writeStartAndEnd) {
      g.writeEndObject();
    }
  }
}
