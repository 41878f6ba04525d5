/*
 * Converts between a JSON object and a SkuDiscoverHeaderData.Promotion.PromotionItem made only of
 * nested objects: activity_icons, goods_info, infos and price_icon. Each key has its own
 * LoganSquare mapper held in a static field, and both parseField and serialize simply dispatch to
 * it. The item's JSON shape is therefore set by those four types.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDiscoverHeaderData$Promotion$PromotionItem$$JsonObjectMapper extends JsonMapper<SkuDiscoverHeaderData.Promotion.PromotionItem> {
  private static final JsonMapper<SkuDiscoverHeaderData.Promotion.PromotionItem.InfosBean> infosBeanMapper = LoganSquare.mapperFor(SkuDiscoverHeaderData.Promotion.PromotionItem.InfosBean.class);
  /**
   * price_icon reuses the PriceIcon type declared under RankListData, so a change to that class
   * changes this key's format as well.
   */
  private static final JsonMapper<SkuDiscoverHeaderData.RankListData.PriceIcon> priceIconMapper = LoganSquare.mapperFor(SkuDiscoverHeaderData.RankListData.PriceIcon.class);
  private static final JsonMapper<GoodsInfo> goodsInfoMapper = LoganSquare.mapperFor(GoodsInfo.class);
  private static final JsonMapper<SkuDetail.ActivityIconData> activityIconDataMapper = LoganSquare.mapperFor(SkuDetail.ActivityIconData.class);

  @Override
  public SkuDiscoverHeaderData.Promotion.PromotionItem parse(JsonParser jp) throws IOException {
    SkuDiscoverHeaderData.Promotion.PromotionItem instance = new SkuDiscoverHeaderData.Promotion.PromotionItem();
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
  public void parseField(SkuDiscoverHeaderData.Promotion.PromotionItem instance, String fieldName, JsonParser jp) throws IOException {
    if ("activity_icons".equals(fieldName)) {
      // activity_icons is read as one object, not an array. If the value is an array, the nested
      // mapper skips it and returns null, which leaves activityIcons null.
      instance.activityIcons = activityIconDataMapper.parse(jp);
    } else if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = goodsInfoMapper.parse(jp);
    } else if ("infos".equals(fieldName)) {
      instance.infos = infosBeanMapper.parse(jp);
    } else if ("price_icon".equals(fieldName)) {
      instance.priceIcon = priceIconMapper.parse(jp);
    }
  }

  @Override
  public void serialize(SkuDiscoverHeaderData.Promotion.PromotionItem object, JsonGenerator jg, boolean writeStartAndEnd) throws IOException {
    // Fields are written in a fixed order whatever order they were read in, and null members are
    // left out entirely, so an item with no fields serializes as {}.
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }

    if (object.activityIcons != null) {
      jg.writeFieldName("activity_icons");
      activityIconDataMapper.serialize(object.activityIcons, jg, true);
    }

    if (object.goodsInfo != null) {
      jg.writeFieldName("goods_info");
      goodsInfoMapper.serialize(object.goodsInfo, jg, true);
    }

    if (object.infos != null) {
      jg.writeFieldName("infos");
      infosBeanMapper.serialize(object.infos, jg, true);
    }

    if (object.priceIcon != null) {
      jg.writeFieldName("price_icon");
      priceIconMapper.serialize(object.priceIcon, jg, true);
    }
    if (writeStartAndEnd) {
      jg.writeEndObject();
    }
  }
}
