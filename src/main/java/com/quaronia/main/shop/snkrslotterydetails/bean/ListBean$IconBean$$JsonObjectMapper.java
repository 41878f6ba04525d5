package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.xx;
import unnamed.xz;
import unnamed.yb;

/**
 * Maps the badge object. Keys are snake_case and match IconBean fields one to one.
 */
public final class ListBean$IconBean$$JsonObjectMapper extends JsonMapper<ListBean.IconBean> {
  @Override
  public ListBean.IconBean parse(xz jsonParser) throws IOException {
    ListBean.IconBean instance = new ListBean.IconBean();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // Input that is not an object yields null, so ListBean gets a null icon.
    if (jsonParser.d() != yb.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != yb.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(ListBean.IconBean instance, String fieldName, xz jsonParser) throws IOException {
    // bg_color and text_color are hex strings without '#'; the adapter prepends it.
    if ("bg_color".equals(fieldName)) {
      instance.setBgColor(jsonParser.a((String) null));
    } else if ("click_url".equals(fieldName)) {
      instance.setClickUrl(jsonParser.a((String) null));
    } else if ("height".equals(fieldName)) {
      // height and width are ints, so a missing key leaves 0.
      instance.setHeight(jsonParser.n());
    } else if ("icon".equals(fieldName)) {
      instance.setIcon(jsonParser.a((String) null));
    } else if ("text".equals(fieldName)) {
      instance.setText(jsonParser.a((String) null));
    } else if ("text_color".equals(fieldName)) {
      instance.setTextColor(jsonParser.a((String) null));
    } else if ("width".equals(fieldName)) {
      instance.setWidth(jsonParser.n());
    }
  }

  @Override
  public void serialize(ListBean.IconBean object, xx jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    if (object.getBgColor() != null) {
      jsonGenerator.a("bg_color", object.getBgColor());
    }
    if (object.getClickUrl() != null) {
      jsonGenerator.a("click_url", object.getClickUrl());
    }
    // height and width are always written, even when 0. The string fields are dropped when null.
    jsonGenerator.a("height", object.getHeight());
    if (object.getIcon() != null) {
      jsonGenerator.a("icon", object.getIcon());
    }
    if (object.getText() != null) {
      jsonGenerator.a("text", object.getText());
    }
    if (object.getTextColor() != null) {
      jsonGenerator.a("text_color", object.getTextColor());
    }
    jsonGenerator.a("width", object.getWidth());
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
