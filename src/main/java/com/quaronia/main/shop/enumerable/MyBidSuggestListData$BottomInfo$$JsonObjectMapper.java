/*
 * Maps the BottomInfo object to and from JSON. parse checks for an object and feeds each key's
 * value to parseField, which reads three strings and hands popup to the shared Popup mapper;
 * serialize writes back only the non-null fields.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyBidSuggestListData$BottomInfo$$JsonObjectMapper extends JsonMapper<MyBidSuggestListData.BottomInfo> {
  /**
   * Fetched once at class load and reused for every popup read or written.
   */
  private static final JsonMapper<MyBidSuggestListData.Popup> COM_NICE_MAIN_SHOP_ENUMERABLE_MYBIDSUGGESTLISTDATA_POPUP__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyBidSuggestListData.Popup.class);

  @Override
  public MyBidSuggestListData.BottomInfo parse(JsonParser jp) throws IOException {
    MyBidSuggestListData.BottomInfo instance = new MyBidSuggestListData.BottomInfo();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A JSON null or scalar yields null instead of an object; an array is skipped whole first so
    // the caller stays on its closing bracket.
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
  public void parseField(MyBidSuggestListData.BottomInfo instance, String fieldName, JsonParser jp) throws IOException {
    // Keys not listed are ignored, and if their value is an object or array, parse skips it after
    // this returns. Values are read with getValueAsString, so a number such as 3 becomes "3" and
    // JSON null becomes null.
    if ("bg_color".equals(fieldName)) {
      instance.bgColor = jp.getValueAsString(null);
    } else if ("popup".equals(fieldName)) {
      instance.popup = COM_NICE_MAIN_SHOP_ENUMERABLE_MYBIDSUGGESTLISTDATA_POPUP__JSONOBJECTMAPPER.parse(jp);
    } else if ("text".equals(fieldName)) {
      instance.text = jp.getValueAsString(null);
    } else if ("text_color".equals(fieldName)) {
      instance.textColor = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MyBidSuggestListData.BottomInfo object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.bgColor != null) {
      jgen.writeStringField("bg_color", object.bgColor);
    }
    // popup is written as a nested object with its own braces, hence the true argument.
    if (object.popup != null) {
      jgen.writeFieldName("popup");
      COM_NICE_MAIN_SHOP_ENUMERABLE_MYBIDSUGGESTLISTDATA_POPUP__JSONOBJECTMAPPER.serialize(object.popup, jgen, true);
    }
    if (object.text != null) {
      jgen.writeStringField("text", object.text);
    }
    if (object.textColor != null) {
      jgen.writeStringField("text_color", object.textColor);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
