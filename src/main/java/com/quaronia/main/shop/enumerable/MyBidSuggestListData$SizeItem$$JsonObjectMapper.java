package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

/**
 * Mapper for size_list entries. selected and label have no JSON keys, so this mapper never reads
 * or writes them.
 */
public final class MyBidSuggestListData$SizeItem$$JsonObjectMapper extends JsonMapper<MyBidSuggestListData.SizeItem> {
  private static final JsonMapper<SkuDetail.ActivityIcon> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_ACTIVITYICON__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDetail.ActivityIcon.class);
  private static final JsonMapper<MyBidSuggestListData.GuideAlertItem> COM_NICE_MAIN_SHOP_ENUMERABLE_MYBIDSUGGESTLISTDATA_GUIDEALERTITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyBidSuggestListData.GuideAlertItem.class);
  protected static final YesNoConverter JSON_CONVERTER_OPEN_GUIDE_ALERT__YESNOCONVERTER = new YesNoConverter();

  @Override
  public MyBidSuggestListData.SizeItem parse(JsonParser jp) throws IOException {
    MyBidSuggestListData.SizeItem instance = new MyBidSuggestListData.SizeItem();
    if (jp.Q() == null) {
      jp.T0();
    }
    if (jp.Q() != JsonToken.START_OBJECT) {
      jp.p1();
      // Returning null here is why sizeList can contain null entries.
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
  public void parseField(MyBidSuggestListData.SizeItem instance, String fieldName, JsonParser jp) throws IOException {
    if ("font_size".equals(fieldName)) {
      instance.fontSize = jp.C0(null);
    } else if ("guide_alert_item".equals(fieldName)) {
      instance.guideAlertItem = COM_NICE_MAIN_SHOP_ENUMERABLE_MYBIDSUGGESTLISTDATA_GUIDEALERTITEM__JSONOBJECTMAPPER.parse(jp);
    } else if ("icon".equals(fieldName)) {
      instance.icon = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_ACTIVITYICON__JSONOBJECTMAPPER.parse(jp);
    } else if ("link_url".equals(fieldName)) {
      instance.linkUrl = jp.C0(null);
    } else if ("max_bid".equals(fieldName)) {
      instance.maxBid = jp.C0(null);
    } else if ("open_guide_alert".equals(fieldName)) {
      // The converter's Boolean result is unboxed, so it must not be null for this field. An
      // absent key keeps false.
      instance.openGuideAlert = JSON_CONVERTER_OPEN_GUIDE_ALERT__YESNOCONVERTER.parse(jp).booleanValue();
    } else if ("price".equals(fieldName)) {
      instance.price = jp.C0(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jp.C0(null);
    } else if ("size_id".equals(fieldName)) {
      instance.sizeId = jp.C0(null);
    } else if ("stock_id".equals(fieldName)) {
      instance.stockId = jp.C0(null);
    } else if ("tip".equals(fieldName)) {
      instance.tip = jp.C0(null);
    } else if ("toast".equals(fieldName)) {
      instance.toast = jp.C0(null);
    }
  }

  @Override
  public void serialize(MyBidSuggestListData.SizeItem object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.j1();
    }
    // Null string and object fields are left out of the output.
    if (object.fontSize != null) {
      jgen.q1("font_size", object.fontSize);
    }
    if (object.guideAlertItem != null) {
      jgen.x0("guide_alert_item");
      COM_NICE_MAIN_SHOP_ENUMERABLE_MYBIDSUGGESTLISTDATA_GUIDEALERTITEM__JSONOBJECTMAPPER.serialize(object.guideAlertItem, jgen, true);
    }
    if (object.icon != null) {
      jgen.x0("icon");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_ACTIVITYICON__JSONOBJECTMAPPER.serialize(object.icon, jgen, true);
    }
    if (object.linkUrl != null) {
      jgen.q1("link_url", object.linkUrl);
    }
    if (object.maxBid != null) {
      jgen.q1("max_bid", object.maxBid);
    }
    // This is written for every item, false included, because a primitive boolean has no null
    // check.
    JSON_CONVERTER_OPEN_GUIDE_ALERT__YESNOCONVERTER.serialize(object.openGuideAlert, "open_guide_alert", true, jgen);
    if (object.price != null) {
      jgen.q1("price", object.price);
    }
    if (object.size != null) {
      jgen.q1("size", object.size);
    }
    if (object.sizeId != null) {
      jgen.q1("size_id", object.sizeId);
    }
    if (object.stockId != null) {
      jgen.q1("stock_id", object.stockId);
    }
    if (object.tip != null) {
      jgen.q1("tip", object.tip);
    }
    if (object.toast != null) {
      jgen.q1("toast", object.toast);
    }
    if (writeStartAndEnd) {
      jgen.u0();
    }
  }
}
