package com.quaronia.main.shop.snkrsrightdetail.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class SnkrsRightDetailData$DetailItem$$JsonObjectMapper extends JsonMapper<SnkrsRightDetailData.DetailItem> {

  @Override
  public SnkrsRightDetailData.DetailItem parse(JsonParser jp) throws IOException {
    SnkrsRightDetailData.DetailItem instance = new SnkrsRightDetailData.DetailItem();
    if (jp.d() == null) {
      jp.a();
    }
    // A non-object element gives a null item, which the list parser still adds.
    if (jp.d() != JsonToken.START_OBJECT) {
      jp.b();
      return null;
    }
    while (jp.a() != JsonToken.END_OBJECT) {
      String fieldName = jp.e();
      jp.a();
      parseField(instance, fieldName, jp);
      jp.b();
    }
    return instance;
  }

  @Override
  public void parseField(SnkrsRightDetailData.DetailItem instance, String fieldName, JsonParser jp)
      throws IOException {
    // "sub_title" maps to subTitle. Unknown keys are ignored, and absent keys leave their fields
    // null.
    if ("amount".equals(fieldName)) {
      instance.amount = jp.a((String) null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jp.a((String) null);
    } else if ("sub_title".equals(fieldName)) {
      instance.subTitle = jp.a((String) null);
    } else if ("title".equals(fieldName)) {
      instance.title = jp.a((String) null);
    }
  }

  @Override
  public void serialize(SnkrsRightDetailData.DetailItem object, JsonGenerator jg, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.c();
    }
    // Null fields are left out, so parsing the output leaves them null again.
    if (object.amount != null) {
      jg.a("amount", object.amount);
    }
    if (object.icon != null) {
      jg.a("icon", object.icon);
    }
    if (object.subTitle != null) {
      jg.a("sub_title", object.subTitle);
    }
    if (object.title != null) {
      jg.a("title", object.title);
    }
    if (writeStartAndEnd) {
      jg.d();
    }
  }
}
