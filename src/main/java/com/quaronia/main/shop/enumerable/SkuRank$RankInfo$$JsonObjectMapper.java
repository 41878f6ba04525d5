/*
 * Converts SkuRank.RankInfo to and from JSON: nine display strings are copied as text, and the
 * type key is converted to and from rankType through one shared PriceChangeTypeConverter. parse
 * returns null unless the parser sits on an object, walks its keys through parseField, and skips
 * the nested values of unknown keys. serialize leaves out null strings but hands rankType to the
 * converter on every call, so the converter decides what a missing type produces.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuRank$RankInfo$$JsonObjectMapper extends JsonMapper<SkuRank.RankInfo> {
  /**
   * A single converter instance serves every parse and serialize call of this mapper.
   */
  protected static final PriceChangeTypeConverter RANK_TYPE_CONVERTER = new PriceChangeTypeConverter();

  @Override
  public SkuRank.RankInfo parse(JsonParser jp) throws IOException {
    SkuRank.RankInfo instance = new SkuRank.RankInfo();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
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
  public void parseField(SkuRank.RankInfo instance, String fieldName, JsonParser jp) throws IOException {
    // Keys are matched by exact name, so a differently cased key such as "Bottom_Text" is ignored.
    if ("bottom_text".equals(fieldName)) {
      instance.bottomText = jp.getValueAsString(null);
    } else if ("category".equals(fieldName)) {
      instance.category = jp.getValueAsString(null);
    } else if ("first_text".equals(fieldName)) {
      instance.firstText = jp.getValueAsString(null);
    } else if ("font_color".equals(fieldName)) {
      instance.fontColor = jp.getValueAsString(null);
    } else if ("front_text".equals(fieldName)) {
      instance.frontText = jp.getValueAsString(null);
    } else if ("last_text".equals(fieldName)) {
      instance.lastText = jp.getValueAsString(null);
    } else if ("rear_text".equals(fieldName)) {
      instance.rearText = jp.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      // Plain fields use getValueAsString, so a numeric size such as 42 becomes the string "42".
      instance.size = jp.getValueAsString(null);
    } else if ("sub_text".equals(fieldName)) {
      instance.subText = jp.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.rankType = RANK_TYPE_CONVERTER.parse(jp);
    }
  }

  @Override
  public void serialize(SkuRank.RankInfo object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.bottomText != null) {
      jgen.writeStringField("bottom_text", object.bottomText);
    }
    if (object.category != null) {
      jgen.writeStringField("category", object.category);
    }
    if (object.firstText != null) {
      jgen.writeStringField("first_text", object.firstText);
    }
    if (object.fontColor != null) {
      jgen.writeStringField("font_color", object.fontColor);
    }
    if (object.frontText != null) {
      jgen.writeStringField("front_text", object.frontText);
    }
    if (object.lastText != null) {
      jgen.writeStringField("last_text", object.lastText);
    }
    if (object.rearText != null) {
      jgen.writeStringField("rear_text", object.rearText);
    }
    if (object.size != null) {
      jgen.writeStringField("size", object.size);
    }
    if (object.subText != null) {
      jgen.writeStringField("sub_text", object.subText);
    }
    // This is called even when rankType is null; the true argument tells the converter to write
    // the "type" field name itself.
    RANK_TYPE_CONVERTER.serialize(object.rankType, "type", true, jgen);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
