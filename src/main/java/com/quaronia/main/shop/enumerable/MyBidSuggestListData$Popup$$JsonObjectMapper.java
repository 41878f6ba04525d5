/*
 * Reads and writes the two-string Popup object that BottomInfo nests under popup; parse walks the
 * object's keys, and parseField keeps link and text and ignores any other key.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyBidSuggestListData$Popup$$JsonObjectMapper extends JsonMapper<MyBidSuggestListData.Popup> {

  @Override
  public MyBidSuggestListData.Popup parse(JsonParser jp) throws IOException {
    MyBidSuggestListData.Popup instance = new MyBidSuggestListData.Popup();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Non-object values return null, so BottomInfo.popup stays null for "popup": null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyBidSuggestListData.Popup instance, String fieldName, JsonParser jp) throws IOException {
    // A number given for link is stored as its text, for example 5 becomes "5".
    if ("link".equals(fieldName)) {
      instance.link = jp.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MyBidSuggestListData.Popup object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Only non-null fields are written; a Popup with both fields null serializes as {} when
    // writeStartAndEnd is true.
    if (object.link != null) {
      jgen.writeStringField("link", object.link);
    }
    if (object.text != null) {
      jgen.writeStringField("text", object.text);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
