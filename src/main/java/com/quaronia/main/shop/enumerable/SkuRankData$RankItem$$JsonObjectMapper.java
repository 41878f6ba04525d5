/*
 * Maps SkuRankData.RankItem, whose five keys each hold a nested object, by handing every value to
 * the mapper for that object's type. parseField sends "comment", "title_icon", "infos",
 * "recommend_icon" and "goods_info" to the CommentItem, IconItem, InfoItem, RecommendIcon and
 * SkuItem mappers. Each of those consumes its object and leaves the parser on the closing token.
 * serialize writes the key name first and then asks the nested mapper to write a full object,
 * braces included. The five mappers are fetched once at class load and shared.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuRankData$RankItem$$JsonObjectMapper extends JsonMapper<SkuRankData.RankItem> {
  private static final JsonMapper<SkuRankData.InfoItem> infoItemMapper = LoganSquare.mapperFor(SkuRankData.InfoItem.class);
  private static final JsonMapper<SkuRankData.IconItem> iconItemMapper = LoganSquare.mapperFor(SkuRankData.IconItem.class);
  private static final JsonMapper<SkuRankData.CommentItem> commentItemMapper = LoganSquare.mapperFor(SkuRankData.CommentItem.class);
  private static final JsonMapper<SkuRankData.RecommendIcon> recommendIconMapper = LoganSquare.mapperFor(SkuRankData.RecommendIcon.class);
  private static final JsonMapper<SkuRankData.SkuItem> skuItemMapper = LoganSquare.mapperFor(SkuRankData.SkuItem.class);

  @Override
  public SkuRankData.RankItem parse(JsonParser jsonParser) throws IOException {
    SkuRankData.RankItem instance = new SkuRankData.RankItem();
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
  public void parseField(SkuRankData.RankItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comment".equals(fieldName)) {
      // The nested mapper returns null for a value that is not an object, so "comment": null or
      // "comment": "text" leaves comment null. For an object it has already consumed, the parse
      // loop's skipChildren has nothing left to skip.
      instance.comment = commentItemMapper.parse(jsonParser);
    } else if ("title_icon".equals(fieldName)) {
      instance.titleIcon = iconItemMapper.parse(jsonParser);
    } else if ("infos".equals(fieldName)) {
      instance.infos = infoItemMapper.parse(jsonParser);
    } else if ("recommend_icon".equals(fieldName)) {
      instance.recommendIcon = recommendIconMapper.parse(jsonParser);
    } else if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = skuItemMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SkuRankData.RankItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.comment != null) {
      // The field name must be written here and true passed for braces. Otherwise the nested
      // serialize would write bare fields with no key and no enclosing object.
      jsonGenerator.writeFieldName("comment");
      commentItemMapper.serialize(object.comment, jsonGenerator, true);
    }

    if (object.titleIcon != null) {
      jsonGenerator.writeFieldName("title_icon");
      iconItemMapper.serialize(object.titleIcon, jsonGenerator, true);
    }

    if (object.infos != null) {
      jsonGenerator.writeFieldName("infos");
      infoItemMapper.serialize(object.infos, jsonGenerator, true);
    }

    if (object.recommendIcon != null) {
      jsonGenerator.writeFieldName("recommend_icon");
      recommendIconMapper.serialize(object.recommendIcon, jsonGenerator, true);
    }

    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      skuItemMapper.serialize(object.goodsInfo, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
