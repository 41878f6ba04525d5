/*
 * Converts between a JSON object and a SkuDiscoverHeaderData.Promotion.RightButton with the string
 * keys link and title; the Promotion mapper calls it for its right_button value.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDiscoverHeaderData$Promotion$RightButton$$JsonObjectMapper extends JsonMapper<SkuDiscoverHeaderData.Promotion.RightButton> {
  @Override
  public SkuDiscoverHeaderData.Promotion.RightButton parse(JsonParser jp) throws IOException {
    SkuDiscoverHeaderData.Promotion.RightButton instance = new SkuDiscoverHeaderData.Promotion.RightButton();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Any non-object value returns null rather than an empty button, so callers must expect
    // rightButton to be null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    // Keys are matched exactly and case-sensitively, so a key such as Title is not recognised and
    // is ignored.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDiscoverHeaderData.Promotion.RightButton instance, String fieldName, JsonParser jp) throws IOException {
    if ("link".equals(fieldName)) {
      instance.link = jp.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDiscoverHeaderData.Promotion.RightButton object, JsonGenerator jg, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }

    // Null strings are omitted instead of being written as JSON null, so parsing and then
    // serializing {"link": null} gives {}.
    if (object.link != null) {
      jg.writeStringField("link", object.link);
    }

    if (object.title != null) {
      jg.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jg.writeEndObject();
    }
  }

}
