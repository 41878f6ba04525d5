/*
 * Maps a ClickTip, an object with text and url strings, to and from JSON; SHSkuDetailListData's
 * mapper calls it for right_item. parse loops over keys through parseField, and serialize writes
 * each non-null field.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SHSkuDetailListData$ClickTip$$JsonObjectMapper extends JsonMapper<SHSkuDetailListData.ClickTip> {
  @Override
  public SHSkuDetailListData.ClickTip parse(JsonParser p) throws IOException {
    SHSkuDetailListData.ClickTip instance = new SHSkuDetailListData.ClickTip();
    if (p.getCurrentToken() == null) {
      p.nextToken();
    }
    // A right_item that is JSON null or not an object is skipped and leaves rightItem null.
    if (p.getCurrentToken() != JsonToken.START_OBJECT) {
      p.skipChildren();
      return null;
    }
    while (p.nextToken() != JsonToken.END_OBJECT) {
      String field = p.getCurrentName();
      p.nextToken();
      parseField(instance, field, p);
      // An unknown nested value is skipped whole so the next loop step reads a key.
      p.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SHSkuDetailListData.ClickTip instance, String fieldName, JsonParser p) throws IOException {
    if ("text".equals(fieldName)) {
      instance.text = p.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = p.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SHSkuDetailListData.ClickTip object, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
    // The caller passes true after writing the right_item key, so this call supplies the braces.
    if (writeStartAndEnd) {
      g.writeStartObject();
    }
    if (object.text != null) {
      g.writeStringField("text", object.text);
    }
    if (object.url != null) {
      g.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      g.writeEndObject();
    }
  }
}
