/*
 * Converts SkuRank to and from JSON, reading url, cover and name as strings and handing the infos
 * object to the RankInfo mapper held in a static field. parse walks the object's keys through
 * parseField and skips whatever value an unknown key holds. serialize writes back only non-null
 * fields, nesting RankInfo as a complete object under infos.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuRank$$JsonObjectMapper extends JsonMapper<SkuRank> {
  private static final JsonMapper<SkuRank.RankInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_SKURANK_RANKINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuRank.RankInfo.class);

  @Override
  public SkuRank parse(JsonParser jp) throws IOException {
    SkuRank instance = new SkuRank();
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
  public void parseField(SkuRank instance, String fieldName, JsonParser jp) throws IOException {
    if ("url".equals(fieldName)) {
      instance.url = jp.getValueAsString(null);
    } else if ("infos".equals(fieldName)) {
      // The RankInfo mapper returns null when infos is not an object, such as a JSON null or a
      // string, after skipping that value.
      instance.rankInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_SKURANK_RANKINFO__JSONOBJECTMAPPER.parse(jp);
    } else if ("cover".equals(fieldName)) {
      instance.cover = jp.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuRank object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.url != null) {
      jgen.writeStringField("url", object.url);
    }
    if (object.rankInfo != null) {
      jgen.writeFieldName("infos");
      // Passing true makes the nested mapper write its own braces, since only the field name was
      // written here.
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKURANK_RANKINFO__JSONOBJECTMAPPER.serialize(object.rankInfo, jgen, true);
    }
    if (object.cover != null) {
      jgen.writeStringField("cover", object.cover);
    }
    if (object.name != null) {
      jgen.writeStringField("name", object.name);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
