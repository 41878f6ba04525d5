package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuRank$RankInfo$$JsonObjectMapper extends JsonMapper<SkuRank.RankInfo> {
  /**
   * One converter instance serves every parse and serialize call for "type".
   */
  protected static final PriceChangeTypeConverter RANK_TYPE_CONVERTER = new PriceChangeTypeConverter();

  @Override
  public SkuRank.RankInfo parse(JsonParser jp) throws IOException {
    SkuRank.RankInfo instance = new SkuRank.RankInfo();
    if (jp.Q() == null) {
      jp.T0();
    }
    if (jp.Q() != JsonToken.START_OBJECT) {
      jp.p1();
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
  public void parseField(SkuRank.RankInfo instance, String fieldName, JsonParser jp) throws IOException {
    // Keys are matched in alphabetical order. Since each name is distinct, the order has no effect
    // on the result.
    if ("bottom_text".equals(fieldName)) {
      instance.bottomText = jp.C0(null);
    } else if ("category".equals(fieldName)) {
      instance.category = jp.C0(null);
    } else if ("first_text".equals(fieldName)) {
      instance.firstText = jp.C0(null);
    } else if ("font_color".equals(fieldName)) {
      instance.fontColor = jp.C0(null);
    } else if ("front_text".equals(fieldName)) {
      instance.frontText = jp.C0(null);
    } else if ("last_text".equals(fieldName)) {
      instance.lastText = jp.C0(null);
    } else if ("rear_text".equals(fieldName)) {
      instance.rearText = jp.C0(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jp.C0(null);
    } else if ("sub_text".equals(fieldName)) {
      instance.subText = jp.C0(null);
    } else if ("type".equals(fieldName)) {
      // If the key is absent, rankType stays null. Any value that is present is left to the
      // converter.
      instance.rankType = RANK_TYPE_CONVERTER.parse(jp);
    }
  }

  @Override
  public void serialize(SkuRank.RankInfo object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.j1();
    }
    if (object.bottomText != null) {
      jgen.q1("bottom_text", object.bottomText);
    }
    if (object.category != null) {
      jgen.q1("category", object.category);
    }
    if (object.firstText != null) {
      jgen.q1("first_text", object.firstText);
    }
    if (object.fontColor != null) {
      jgen.q1("font_color", object.fontColor);
    }
    if (object.frontText != null) {
      jgen.q1("front_text", object.frontText);
    }
    if (object.lastText != null) {
      jgen.q1("last_text", object.lastText);
    }
    if (object.rearText != null) {
      jgen.q1("rear_text", object.rearText);
    }
    if (object.size != null) {
      jgen.q1("size", object.size);
    }
    if (object.subText != null) {
      jgen.q1("sub_text", object.subText);
    }
    // rankType is passed to the converter without a null check, unlike the text fields, so the
    // converter decides whether "type" is written when it is null. "type" is always the last key
    // in the output.
    RANK_TYPE_CONVERTER.serialize(object.rankType, "type", true, jgen);
    if (writeStartAndEnd) {
      jgen.u0();
    }
  }
}
