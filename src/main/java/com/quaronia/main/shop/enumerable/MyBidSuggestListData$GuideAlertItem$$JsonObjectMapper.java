/*
 * Converts GuideAlertItem to and from JSON; the GoodsList and SizeItem mappers call it for
 * guide_alert_item. The object holds only strings, so parseField copies each known key through
 * getValueAsString and serialize writes each non-null field as a string field, with no other
 * mapper involved.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyBidSuggestListData$GuideAlertItem$$JsonObjectMapper extends JsonMapper<MyBidSuggestListData.GuideAlertItem> {

  @Override
  public MyBidSuggestListData.GuideAlertItem parse(JsonParser jp) throws IOException {
    MyBidSuggestListData.GuideAlertItem instance = new MyBidSuggestListData.GuideAlertItem();
    // Advances a parser that has not yet produced a token, as on the first call on a new stream.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A JSON null, scalar or array gives null; for an array, skipChildren moves to its closing
    // bracket so the caller stays aligned.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Every field here is scalar, so this only matters for unknown keys or for a known key given
      // an object or array. For those, getValueAsString returns null and the body is skipped here.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyBidSuggestListData.GuideAlertItem instance, String fieldName, JsonParser jp) throws IOException {
    // Matching is exact and case-sensitive via String.equals; a key repeated in the input
    // overwrites the earlier value.
    if ("button".equals(fieldName)) {
      instance.button = jp.getValueAsString(null);
    } else if ("cover".equals(fieldName)) {
      instance.cover = jp.getValueAsString(null);
    } else if ("jump_button".equals(fieldName)) {
      instance.jumpButton = jp.getValueAsString(null);
    } else if ("h5_link_url".equals(fieldName)) {
      instance.h5LinkUrl = jp.getValueAsString(null);
    } else if ("jump_text".equals(fieldName)) {
      instance.jumpText = jp.getValueAsString(null);
    } else if ("link_url".equals(fieldName)) {
      instance.linkUrl = jp.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jp.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jp.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jp.getValueAsString(null);
    } else if ("sku".equals(fieldName)) {
      instance.sku = jp.getValueAsString(null);
    } else if ("stock_id".equals(fieldName)) {
      instance.stockId = jp.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jp.getValueAsString(null);
    } else if ("tip".equals(fieldName)) {
      instance.tip = jp.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MyBidSuggestListData.GuideAlertItem object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Keys are written in this fixed order, not in the declaration order of the class, and null
    // fields are omitted rather than written as JSON null.
    if (object.button != null) {
      jgen.writeStringField("button", object.button);
    }
    if (object.cover != null) {
      jgen.writeStringField("cover", object.cover);
    }
    if (object.jumpButton != null) {
      jgen.writeStringField("jump_button", object.jumpButton);
    }
    if (object.h5LinkUrl != null) {
      jgen.writeStringField("h5_link_url", object.h5LinkUrl);
    }
    if (object.jumpText != null) {
      jgen.writeStringField("jump_text", object.jumpText);
    }
    if (object.linkUrl != null) {
      jgen.writeStringField("link_url", object.linkUrl);
    }
    if (object.name != null) {
      jgen.writeStringField("name", object.name);
    }
    if (object.size != null) {
      jgen.writeStringField("size", object.size);
    }
    if (object.price != null) {
      jgen.writeStringField("price", object.price);
    }
    if (object.sku != null) {
      jgen.writeStringField("sku", object.sku);
    }
    if (object.stockId != null) {
      jgen.writeStringField("stock_id", object.stockId);
    }
    if (object.text != null) {
      jgen.writeStringField("text", object.text);
    }
    if (object.tip != null) {
      jgen.writeStringField("tip", object.tip);
    }
    if (object.title != null) {
      jgen.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
