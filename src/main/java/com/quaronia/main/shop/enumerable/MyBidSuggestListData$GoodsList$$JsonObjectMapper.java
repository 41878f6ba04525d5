/*
 * Converts one GoodsList entry to and from JSON. parse requires an object, then for each key moves
 * to the value and calls parseField. parseField stores strings, routes icon, goods_info and
 * guide_alert_item to shared mappers, builds size_list through the SizeItem mapper, and turns
 * open_guide_alert into a boolean through YesNoConverter. serialize writes non-null fields in a
 * fixed order, with open_guide_alert always present.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MyBidSuggestListData$GoodsList$$JsonObjectMapper extends JsonMapper<MyBidSuggestListData.GoodsList> {
  /**
   * Shared across all calls; the ActivityIcon and GuideAlertItem types are also read by the
   * SizeItem mapper.
   */
  private static final JsonMapper<SkuDetail.ActivityIcon> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_ACTIVITYICON__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDetail.ActivityIcon.class);
  private static final JsonMapper<GoodInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoodInfo.class);
  private static final JsonMapper<MyBidSuggestListData.GuideAlertItem> COM_NICE_MAIN_SHOP_ENUMERABLE_MYBIDSUGGESTLISTDATA_GUIDEALERTITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyBidSuggestListData.GuideAlertItem.class);
  private static final JsonMapper<MyBidSuggestListData.SizeItem> COM_NICE_MAIN_SHOP_ENUMERABLE_MYBIDSUGGESTLISTDATA_SIZEITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyBidSuggestListData.SizeItem.class);
  /**
   * One converter instance serves both reading and writing of open_guide_alert.
   */
  protected static final YesNoConverter JSON_CONVERTER_OPEN_GUIDE_ALERT__YESNOCONVERTER = new YesNoConverter();

  @Override
  public MyBidSuggestListData.GoodsList parse(JsonParser jp) throws IOException {
    MyBidSuggestListData.GoodsList instance = new MyBidSuggestListData.GoodsList();
    // A fresh parser is advanced once so the check below sees the first token.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // When the value is not an object, null goes back to the caller; inside the parent's list loop
    // that null is still added as an element.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips the body of any object or array that parseField did not consume, such as an unknown
      // key's value, so the loop resumes at the next key.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyBidSuggestListData.GoodsList instance, String fieldName, JsonParser jp) throws IOException {
    if ("icon".equals(fieldName)) {
      instance.icon = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_ACTIVITYICON__JSONOBJECTMAPPER.parse(jp);
    } else if ("deal".equals(fieldName)) {
      // Strings come from getValueAsString, so numeric JSON such as a max_bid of 199 arrives as
      // "199", and a JSON null or an object value arrives as null.
      instance.deal = jp.getValueAsString(null);
    } else if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.parse(jp);
    } else if ("guide_alert_item".equals(fieldName)) {
      instance.guideAlertItem = COM_NICE_MAIN_SHOP_ENUMERABLE_MYBIDSUGGESTLISTDATA_GUIDEALERTITEM__JSONOBJECTMAPPER.parse(jp);
    } else if ("link_url".equals(fieldName)) {
      instance.linkUrl = jp.getValueAsString(null);
    } else if ("max_bid".equals(fieldName)) {
      instance.maxBid = jp.getValueAsString(null);
    } else if ("open_guide_alert".equals(fieldName)) {
      // The converter's result is unboxed into the primitive; when the key is absent the field
      // keeps its default false.
      instance.openGuideAlert = JSON_CONVERTER_OPEN_GUIDE_ALERT__YESNOCONVERTER.parse(jp).booleanValue();
    } else if ("price".equals(fieldName)) {
      instance.price = jp.getValueAsString(null);
    } else if ("size_id".equals(fieldName)) {
      instance.sizeId = jp.getValueAsString(null);
    } else if ("size_list".equals(fieldName)) {
      // Any value other than an array, including null, sets sizeList to null; array elements that
      // are not objects are stored as null entries.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MyBidSuggestListData.SizeItem> collection1 = new ArrayList<MyBidSuggestListData.SizeItem>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_NICE_MAIN_SHOP_ENUMERABLE_MYBIDSUGGESTLISTDATA_SIZEITEM__JSONOBJECTMAPPER.parse(jp));
        }
        instance.sizeList = collection1;
      } else {
        instance.sizeList = null;
      }
    } else if ("size_num".equals(fieldName)) {
      instance.sizeNum = jp.getValueAsString(null);
    } else if ("stock_id".equals(fieldName)) {
      instance.stockId = jp.getValueAsString(null);
    } else if ("tip".equals(fieldName)) {
      instance.tip = jp.getValueAsString(null);
    } else if ("toast".equals(fieldName)) {
      instance.toast = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MyBidSuggestListData.GoodsList object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.icon != null) {
      jgen.writeFieldName("icon");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_ACTIVITYICON__JSONOBJECTMAPPER.serialize(object.icon, jgen, true);
    }
    if (object.deal != null) {
      jgen.writeStringField("deal", object.deal);
    }
    if (object.goodsInfo != null) {
      jgen.writeFieldName("goods_info");
      COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.serialize(object.goodsInfo, jgen, true);
    }
    if (object.guideAlertItem != null) {
      jgen.writeFieldName("guide_alert_item");
      COM_NICE_MAIN_SHOP_ENUMERABLE_MYBIDSUGGESTLISTDATA_GUIDEALERTITEM__JSONOBJECTMAPPER.serialize(object.guideAlertItem, jgen, true);
    }
    if (object.linkUrl != null) {
      jgen.writeStringField("link_url", object.linkUrl);
    }
    if (object.maxBid != null) {
      jgen.writeStringField("max_bid", object.maxBid);
    }
    // Written on every call, because a primitive has no null to skip; the converter receives the
    // key and true so it writes the name itself. An entry parsed without open_guide_alert is
    // therefore written back with it, carrying false.
    JSON_CONVERTER_OPEN_GUIDE_ALERT__YESNOCONVERTER.serialize(object.openGuideAlert, "open_guide_alert", true, jgen);
    if (object.price != null) {
      jgen.writeStringField("price", object.price);
    }
    if (object.sizeId != null) {
      jgen.writeStringField("size_id", object.sizeId);
    }
    List<MyBidSuggestListData.SizeItem> lslist = object.sizeList;
    if (lslist != null) {
      jgen.writeFieldName("size_list");
      jgen.writeStartArray();
      for (MyBidSuggestListData.SizeItem lslistElement : lslist) {
        // Null entries are skipped, so the written array can be shorter than sizeList.
        if (lslistElement != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_MYBIDSUGGESTLISTDATA_SIZEITEM__JSONOBJECTMAPPER.serialize(lslistElement, jgen, true);
        }
      }
      jgen.writeEndArray();
    }
    if (object.sizeNum != null) {
      jgen.writeStringField("size_num", object.sizeNum);
    }
    if (object.stockId != null) {
      jgen.writeStringField("stock_id", object.stockId);
    }
    if (object.tip != null) {
      jgen.writeStringField("tip", object.tip);
    }
    if (object.toast != null) {
      jgen.writeStringField("toast", object.toast);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
