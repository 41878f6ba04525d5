package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps text and url only. Other names are ignored, and missing ones stay null.
 */
public final class SHSkuDetailListData$ClickTip$$JsonObjectMapper extends JsonMapper<SHSkuDetailListData.ClickTip> {
  @Override
  public SHSkuDetailListData.ClickTip parse(JsonParser p) throws IOException {
    SHSkuDetailListData.ClickTip instance = new SHSkuDetailListData.ClickTip();
    if (p.Q() == null) {
      p.T0();
    }
    // A non-object value, such as JSON null for right_item, gives null here.
    if (p.Q() != JsonToken.START_OBJECT) {
      p.p1();
      return null;
    }
    while (p.T0() != JsonToken.END_OBJECT) {
      String field = p.P();
      p.T0();
      parseField(instance, field, p);
      p.p1();
    }
    return instance;
  }

  @Override
  public void parseField(SHSkuDetailListData.ClickTip instance, String fieldName, JsonParser p) throws IOException {
    if ("text".equals(fieldName)) {
      instance.text = p.C0(null);
    } else if ("url".equals(fieldName)) {
      instance.url = p.C0(null);
    }
  }

  @Override
  public void serialize(SHSkuDetailListData.ClickTip object, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      g.j1();
    }
    // Null fields are omitted from the output.
    if (object.text != null) {
      g.q1("text", object.text);
    }
    if (object.url != null) {
      g.q1("url", object.url);
    }
    if (writeStartAndEnd) {
      g.u0();
    }
  }
}
