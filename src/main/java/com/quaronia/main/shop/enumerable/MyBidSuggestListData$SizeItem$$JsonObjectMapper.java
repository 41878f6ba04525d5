/*
 * Converts one SizeItem, an element of GoodsList's size_list, to and from JSON. parse checks for
 * an object and passes each key's value to parseField, which reads strings, sends guide_alert_item
 * and icon to shared mappers, and turns open_guide_alert into a boolean through YesNoConverter.
 * serialize writes the same keys back, skipping null fields but always writing open_guide_alert.
 * isExpand and expandText are never read or written here.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class MyBidSuggestListData$SizeItem$$JsonObjectMapper extends JsonMapper<MyBidSuggestListData.SizeItem> {
  /**
   * These mappers are fetched once per class and shared with every parse and serialize call.
   */
  private static final JsonMapper<SkuDetail.ActivityIcon> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_ACTIVITYICON__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDetail.ActivityIcon.class);
  private static final JsonMapper<MyBidSuggestListData.GuideAlertItem> COM_NICE_MAIN_SHOP_ENUMERABLE_MYBIDSUGGESTLISTDATA_GUIDEALERTITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyBidSuggestListData.GuideAlertItem.class);
  /**
   * This mapper keeps its own converter instance for open_guide_alert, separate from the one in
   * the GoodsList mapper.
   */
  protected static final YesNoConverter JSON_CONVERTER_OPEN_GUIDE_ALERT__YESNOCONVERTER = new YesNoConverter();

  @Override
  public MyBidSuggestListData.SizeItem parse(JsonParser jp) throws IOException {
    MyBidSuggestListData.SizeItem instance = new MyBidSuggestListData.SizeItem();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Returns null for anything but an object; the GoodsList mapper stores that null in sizeList
    // as is.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips an unread object or array, for instance an unknown key's value, so the next
      // nextToken lands on a key.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyBidSuggestListData.SizeItem instance, String fieldName, JsonParser jp) throws IOException {
    if ("font_size".equals(fieldName)) {
      // Values arrive through getValueAsString: a font_size of 14 becomes "14", and an object or
      // null value becomes null.
      instance.fontSize = jp.getValueAsString(null);
    } else if ("guide_alert_item".equals(fieldName)) {
      instance.guideAlertItem = COM_NICE_MAIN_SHOP_ENUMERABLE_MYBIDSUGGESTLISTDATA_GUIDEALERTITEM__JSONOBJECTMAPPER.parse(jp);
    } else if ("icon".equals(fieldName)) {
      instance.icon = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_ACTIVITYICON__JSONOBJECTMAPPER.parse(jp);
    } else if ("link_url".equals(fieldName)) {
      instance.linkUrl = jp.getValueAsString(null);
    } else if ("max_bid".equals(fieldName)) {
      instance.maxBid = jp.getValueAsString(null);
    } else if ("open_guide_alert".equals(fieldName)) {
      // If the key is absent, openGuideAlert keeps the default false of the new instance.
      instance.openGuideAlert = JSON_CONVERTER_OPEN_GUIDE_ALERT__YESNOCONVERTER.parse(jp).booleanValue();
    } else if ("price".equals(fieldName)) {
      instance.price = jp.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jp.getValueAsString(null);
    } else if ("size_id".equals(fieldName)) {
      instance.sizeId = jp.getValueAsString(null);
    } else if ("stock_id".equals(fieldName)) {
      instance.stockId = jp.getValueAsString(null);
    } else if ("tip".equals(fieldName)) {
      instance.tip = jp.getValueAsString(null);
    } else if ("toast".equals(fieldName)) {
      instance.toast = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MyBidSuggestListData.SizeItem object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.fontSize != null) {
      jgen.writeStringField("font_size", object.fontSize);
    }
    if (object.guideAlertItem != null) {
      jgen.writeFieldName("guide_alert_item");
      // Nested objects are written with their own braces by passing true.
      COM_NICE_MAIN_SHOP_ENUMERABLE_MYBIDSUGGESTLISTDATA_GUIDEALERTITEM__JSONOBJECTMAPPER.serialize(object.guideAlertItem, jgen, true);
    }
    if (object.icon != null) {
      jgen.writeFieldName("icon");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_ACTIVITYICON__JSONOBJECTMAPPER.serialize(object.icon, jgen, true);
    }
    if (object.linkUrl != null) {
      jgen.writeStringField("link_url", object.linkUrl);
    }
    if (object.maxBid != null) {
      jgen.writeStringField("max_bid", object.maxBid);
    }
    // Called whether or not the input had the key, so the output always includes open_guide_alert;
    // the converter writes the field name because true is passed.
    JSON_CONVERTER_OPEN_GUIDE_ALERT__YESNOCONVERTER.serialize(object.openGuideAlert, "open_guide_alert", true, jgen);
    if (object.price != null) {
      jgen.writeStringField("price", object.price);
    }
    if (object.size != null) {
      jgen.writeStringField("size", object.size);
    }
    if (object.sizeId != null) {
      jgen.writeStringField("size_id", object.sizeId);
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
