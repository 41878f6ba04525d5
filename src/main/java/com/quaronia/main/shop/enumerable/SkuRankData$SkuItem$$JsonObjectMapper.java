/*
 * Maps SkuRankData.SkuItem to and from a JSON object with four string keys: "cover", "goods_id",
 * "link_url" and "name". parse moves to the object's start and returns null if the value is not an
 * object. Otherwise it passes each key's value to parseField until the matching END_OBJECT.
 * serialize writes the non-null fields in the order cover, goods_id, link_url, name.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuRankData$SkuItem$$JsonObjectMapper extends JsonMapper<SkuRankData.SkuItem> {
  @Override
  public SkuRankData.SkuItem parse(JsonParser jsonParser) throws IOException {
    SkuRankData.SkuItem instance = new SkuRankData.SkuItem();
    // Advancing only when no token is current lets this work both on a fresh parser and when
    // RankItem calls it with the parser already on the "goods_info" value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuRankData.SkuItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("goods_id".equals(fieldName)) {
      // goods_id is stored as text even when the JSON holds a number: 1024 becomes "1024", and
      // serialize writes it back quoted.
      instance.goodsId = jsonParser.getValueAsString(null);
    } else if ("link_url".equals(fieldName)) {
      instance.linkUrl = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuRankData.SkuItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lcover = object.cover;
    if (lcover != null) {
      jsonGenerator.writeStringField("cover", lcover);
    }

    String lgoodsId = object.goodsId;
    if (lgoodsId != null) {
      jsonGenerator.writeStringField("goods_id", lgoodsId);
    }

    String llinkUrl = object.linkUrl;
    if (llinkUrl != null) {
      jsonGenerator.writeStringField("link_url", llinkUrl);
    }

    String lname = object.name;
    if (lname != null) {
      jsonGenerator.writeStringField("name", lname);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
