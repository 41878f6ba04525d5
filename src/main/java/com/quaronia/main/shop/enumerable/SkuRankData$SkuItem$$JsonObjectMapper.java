package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the goods block of a rank item. goods_id is kept as a string, so IDs are not parsed as
 * numbers and cannot overflow.
 */
public final class SkuRankData$SkuItem$$JsonObjectMapper extends JsonMapper<SkuRankData.SkuItem> {
  @Override
  public SkuRankData.SkuItem parse(JsonParser jsonParser) throws IOException {
    SkuRankData.SkuItem instance = new SkuRankData.SkuItem();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A value that is not an object yields null, which leaves RankItem.goodsInfo null.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(SkuRankData.SkuItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only these four keys are read, and any other key under goods_info is ignored.
    if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.C0(null);
    } else if ("goods_id".equals(fieldName)) {
      instance.goodsId = jsonParser.C0(null);
    } else if ("link_url".equals(fieldName)) {
      instance.linkUrl = jsonParser.C0(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(SkuRankData.SkuItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // Null fields are omitted, so an item with no link writes no link_url key at all.
    String lcover = object.cover;
    if (lcover != null) {
      jsonGenerator.q1("cover", lcover);
    }

    String lgoodsId = object.goodsId;
    if (lgoodsId != null) {
      jsonGenerator.q1("goods_id", lgoodsId);
    }

    String llinkUrl = object.linkUrl;
    if (llinkUrl != null) {
      jsonGenerator.q1("link_url", llinkUrl);
    }

    String lname = object.name;
    if (lname != null) {
      jsonGenerator.q1("name", lname);
    }

    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
