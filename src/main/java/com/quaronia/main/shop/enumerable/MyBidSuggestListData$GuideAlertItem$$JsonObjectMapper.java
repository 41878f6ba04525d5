package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for guide_alert_item under both GoodsList and SizeItem. All thirteen fields are strings
 * read with C0(null).
 */
public final class MyBidSuggestListData$GuideAlertItem$$JsonObjectMapper extends JsonMapper<MyBidSuggestListData.GuideAlertItem> {

  @Override
  public MyBidSuggestListData.GuideAlertItem parse(JsonParser jp) throws IOException {
    MyBidSuggestListData.GuideAlertItem instance = new MyBidSuggestListData.GuideAlertItem();
    if (jp.Q() == null) {
      jp.T0();
    }
    if (jp.Q() != JsonToken.START_OBJECT) {
      jp.p1();
      // A non-object value returns null, so guideAlertItem can be null even when the key is
      // present.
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
  public void parseField(MyBidSuggestListData.GuideAlertItem instance, String fieldName, JsonParser jp) throws IOException {
    // Keys are matched with String.equals, so case must match exactly. Keys outside this list get
    // no assignment.
    if ("button".equals(fieldName)) {
      instance.button = jp.C0(null);
    } else if ("cover".equals(fieldName)) {
      instance.cover = jp.C0(null);
    } else if ("jump_button".equals(fieldName)) {
      instance.jumpButton = jp.C0(null);
    } else if ("h5_link_url".equals(fieldName)) {
      instance.h5LinkUrl = jp.C0(null);
    } else if ("jump_text".equals(fieldName)) {
      instance.jumpText = jp.C0(null);
    } else if ("link_url".equals(fieldName)) {
      instance.linkUrl = jp.C0(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jp.C0(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jp.C0(null);
    } else if ("sku".equals(fieldName)) {
      instance.sku = jp.C0(null);
    } else if ("stock_id".equals(fieldName)) {
      instance.stockId = jp.C0(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jp.C0(null);
    } else if ("tip".equals(fieldName)) {
      instance.tip = jp.C0(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jp.C0(null);
    }
  }

  @Override
  public void serialize(MyBidSuggestListData.GuideAlertItem object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.j1();
    }
    // Only non-null fields are written. An item with every field null serializes as an empty
    // object when writeStartAndEnd is true.
    if (object.button != null) {
      jgen.q1("button", object.button);
    }
    if (object.cover != null) {
      jgen.q1("cover", object.cover);
    }
    if (object.jumpButton != null) {
      jgen.q1("jump_button", object.jumpButton);
    }
    if (object.h5LinkUrl != null) {
      jgen.q1("h5_link_url", object.h5LinkUrl);
    }
    if (object.jumpText != null) {
      jgen.q1("jump_text", object.jumpText);
    }
    if (object.linkUrl != null) {
      jgen.q1("link_url", object.linkUrl);
    }
    if (object.name != null) {
      jgen.q1("name", object.name);
    }
    if (object.size != null) {
      jgen.q1("size", object.size);
    }
    if (object.sku != null) {
      jgen.q1("sku", object.sku);
    }
    if (object.stockId != null) {
      jgen.q1("stock_id", object.stockId);
    }
    if (object.text != null) {
      jgen.q1("text", object.text);
    }
    if (object.tip != null) {
      jgen.q1("tip", object.tip);
    }
    if (object.title != null) {
      jgen.q1("title", object.title);
    }
    if (writeStartAndEnd) {
      jgen.u0();
    }
  }
}
