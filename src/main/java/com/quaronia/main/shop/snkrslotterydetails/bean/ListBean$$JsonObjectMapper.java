package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.xx;
import unnamed.xz;
import unnamed.yb;

public final class ListBean$$JsonObjectMapper extends JsonMapper<ListBean> {
  /**
   * Resolved once when the class loads and reused for every icon parse and serialize.
   */
  private static final JsonMapper<ListBean.IconBean> ICON_MAPPER = LoganSquare.mapperFor(ListBean.IconBean.class);

  @Override
  public ListBean parse(xz jsonParser) throws IOException {
    ListBean instance = new ListBean();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // Input that is not an object yields null, so callers must handle a null ListBean.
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
  public void parseField(ListBean instance, String fieldName, xz jsonParser) throws IOException {
    // JSON keys are snake_case, for example size_desc maps to sizeDesc. Keys not listed here are
    // ignored.
    if ("account".equals(fieldName)) {
      instance.setAccount(jsonParser.a((String) null));
    } else if ("icon".equals(fieldName)) {
      // A non-object icon value yields null, which RegisterAndWinAdapter treats as no badge.
      instance.setIcon(ICON_MAPPER.parse(jsonParser));
    } else if ("size".equals(fieldName)) {
      instance.setSize(jsonParser.a((String) null));
    } else if ("size_desc".equals(fieldName)) {
      instance.setSizeDesc(jsonParser.a((String) null));
    }
  }

  @Override
  public void serialize(ListBean object, xx jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Null fields are left out instead of being written as JSON null.
    if (object.getAccount() != null) {
      jsonGenerator.a("account", object.getAccount());
    }
    if (object.getIcon() != null) {
      // The key is written first, then the icon mapper writes the whole object with its own start
      // and end.
      jsonGenerator.a("icon");
      ICON_MAPPER.serialize(object.getIcon(), jsonGenerator, true);
    }
    if (object.getSize() != null) {
      jsonGenerator.a("size", object.getSize());
    }
    if (object.getSizeDesc() != null) {
      jsonGenerator.a("size_desc", object.getSizeDesc());
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
