/*
 * Converts between a JSON object and a SkuDiscoverHeaderData.RankListData.EllipseIcon holding
 * three strings: bg_color, desc and font_color. parse walks the keys through parseField, and
 * serialize writes the non-null fields back.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDiscoverHeaderData$RankListData$EllipseIcon$$JsonObjectMapper extends JsonMapper<SkuDiscoverHeaderData.RankListData.EllipseIcon> {

  @Override
  public SkuDiscoverHeaderData.RankListData.EllipseIcon parse(JsonParser jp) throws IOException {
    SkuDiscoverHeaderData.RankListData.EllipseIcon instance = new SkuDiscoverHeaderData.RankListData.EllipseIcon();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      // skipChildren moves past a whole array or object so the enclosing parse stays in step; null
      // is then returned for the non-object input.
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // When parseField has just read a string, the parser is on a scalar token and this call does
      // nothing. It only matters for unknown keys whose values are nested.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDiscoverHeaderData.RankListData.EllipseIcon instance, String fieldName, JsonParser jp) throws IOException {
    if ("bg_color".equals(fieldName)) {
      // bg_color and font_color are stored as the raw text given, with no check of their format.
      instance.bgColor = jp.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jp.getValueAsString(null);
    } else if ("font_color".equals(fieldName)) {
      instance.fontColor = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDiscoverHeaderData.RankListData.EllipseIcon object, JsonGenerator jg, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }

    if (object.bgColor != null) {
      jg.writeStringField("bg_color", object.bgColor);
    }

    if (object.desc != null) {
      jg.writeStringField("desc", object.desc);
    }

    if (object.fontColor != null) {
      jg.writeStringField("font_color", object.fontColor);
    }
    if (writeStartAndEnd) {
      jg.writeEndObject();
    }
  }
}
