package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuRank$$JsonObjectMapper extends JsonMapper<SkuRank> {
  /**
   * The RankInfo mapper is looked up once and reused.
   */
  private static final JsonMapper<SkuRank.RankInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_SKURANK_RANKINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuRank.RankInfo.class);

  @Override
  public SkuRank parse(JsonParser jp) throws IOException {
    SkuRank instance = new SkuRank();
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
  public void parseField(SkuRank instance, String fieldName, JsonParser jp) throws IOException {
    if ("url".equals(fieldName)) {
      instance.url = jp.C0(null);
    } else if ("infos".equals(fieldName)) {
      // A non-object "infos" value, such as null, gives a null rankInfo, because the RankInfo
      // mapper returns null for it.
      instance.rankInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_SKURANK_RANKINFO__JSONOBJECTMAPPER.parse(jp);
    } else if ("cover".equals(fieldName)) {
      instance.cover = jp.C0(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jp.C0(null);
    }
  }

  @Override
  public void serialize(SkuRank object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.j1();
    }
    if (object.url != null) {
      jgen.q1("url", object.url);
    }
    // rankInfo is written as a nested object that its own mapper opens and closes, and it is left
    // out when null.
    if (object.rankInfo != null) {
      jgen.x0("infos");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKURANK_RANKINFO__JSONOBJECTMAPPER.serialize(object.rankInfo, jgen, true);
    }
    if (object.cover != null) {
      jgen.q1("cover", object.cover);
    }
    if (object.name != null) {
      jgen.q1("name", object.name);
    }
    if (writeStartAndEnd) {
      jgen.u0();
    }
  }
}
