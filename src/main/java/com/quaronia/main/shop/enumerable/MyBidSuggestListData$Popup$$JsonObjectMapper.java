package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for BottomInfo.popup. Only link and text are read, and other keys get no assignment.
 */
public final class MyBidSuggestListData$Popup$$JsonObjectMapper extends JsonMapper<MyBidSuggestListData.Popup> {

  @Override
  public MyBidSuggestListData.Popup parse(JsonParser jp) throws IOException {
    MyBidSuggestListData.Popup instance = new MyBidSuggestListData.Popup();
    if (jp.Q() == null) {
      jp.T0();
    }
    if (jp.Q() != JsonToken.START_OBJECT) {
      jp.p1();
      // A non-object value returns null, which leaves popup null.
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
  public void parseField(MyBidSuggestListData.Popup instance, String fieldName, JsonParser jp) throws IOException {
    if ("link".equals(fieldName)) {
      instance.link = jp.C0(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jp.C0(null);
    }
  }

  @Override
  public void serialize(MyBidSuggestListData.Popup object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.j1();
    }
    // Null fields are omitted, so a popup with both fields null writes no keys.
    if (object.link != null) {
      jgen.q1("link", object.link);
    }
    if (object.text != null) {
      jgen.q1("text", object.text);
    }
    if (writeStartAndEnd) {
      jgen.u0();
    }
  }
}
