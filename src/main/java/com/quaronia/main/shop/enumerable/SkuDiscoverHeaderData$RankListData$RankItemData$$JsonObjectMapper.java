/*
 * Maps a RankItemData, made of an ellipse-icon list and three nested objects, by delegating each
 * nested part to the mapper LoganSquare holds for that type. parseField hands the parser, already
 * on a field's value, to the child mapper, which consumes the value through its END_OBJECT. That
 * leaves nothing for the loop's skipChildren to skip. serialize writes the field name and then
 * lets the child write a complete object with its own braces. Parts that are null are left out of
 * the output entirely.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuDiscoverHeaderData$RankListData$RankItemData$$JsonObjectMapper extends JsonMapper<SkuDiscoverHeaderData.RankListData.RankItemData> {
  /**
   * Each child mapper is looked up once at class initialization and shared by every call of this
   * mapper.
   */
  private static final JsonMapper<SkuDiscoverHeaderData.RankListData.EllipseIcon> ELLIPSEICON__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDiscoverHeaderData.RankListData.EllipseIcon.class);
  private static final JsonMapper<SkuDiscoverHeaderData.RankListData.PriceIcon> PRICEICON__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDiscoverHeaderData.RankListData.PriceIcon.class);
  private static final JsonMapper<GoodsInfo> GOODSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoodsInfo.class);
  private static final JsonMapper<SkuDiscoverHeaderData.RankListData.InfoBean> INFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDiscoverHeaderData.RankListData.InfoBean.class);

  @Override
  public SkuDiscoverHeaderData.RankListData.RankItemData parse(JsonParser jsonParser) throws IOException {
    SkuDiscoverHeaderData.RankListData.RankItemData object = new SkuDiscoverHeaderData.RankListData.RankItemData();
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
      parseField(object, fieldName, jsonParser);
      // After a child mapper returns, the parser sits on that object's END_OBJECT, where
      // skipChildren does nothing. It only matters for unknown keys with structured values.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(SkuDiscoverHeaderData.RankListData.RankItemData object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ellipse_icon".equals(fieldName)) {
      // Only a real array builds a list. "ellipse_icon": null sets ellipseIcons to null, while []
      // gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDiscoverHeaderData.RankListData.EllipseIcon> collection1 = new ArrayList<SkuDiscoverHeaderData.RankListData.EllipseIcon>();
        // Each nextToken moves onto the next element, which the child parse consumes. A null
        // element comes back as null and is still added, so [null, {...}] yields a two-entry list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuDiscoverHeaderData.RankListData.EllipseIcon item1 = ELLIPSEICON__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        object.ellipseIcons = collection1;
      } else {
        object.ellipseIcons = null;
      }
    } else if ("goods_info".equals(fieldName)) {
      // A value that is not an object leaves goodsInfo null, because the child parse returns null
      // for it.
      object.goodsInfo = GOODSINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("infos".equals(fieldName)) {
      object.infos = INFOBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("price_icon".equals(fieldName)) {
      object.priceIcon = PRICEICON__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SkuDiscoverHeaderData.RankListData.RankItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SkuDiscoverHeaderData.RankListData.EllipseIcon> lslice = object.ellipseIcons;
    if (lslice != null) {
      jsonGenerator.writeFieldName("ellipse_icon");
      jsonGenerator.writeStartArray();
      for (SkuDiscoverHeaderData.RankListData.EllipseIcon lvalue1 : lslice) {
        // Null entries are skipped on output, so a list holding nulls is written with fewer
        // elements than it contains.
        if (lvalue1 != null) {
          ELLIPSEICON__JSONOBJECTMAPPER.serialize(lvalue1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      // Only the key has been written at this point, so true makes the child open and close its
      // own object.
      GOODSINFO__JSONOBJECTMAPPER.serialize(object.goodsInfo, jsonGenerator, true);
    }
    if (object.infos != null) {
      jsonGenerator.writeFieldName("infos");
      INFOBEAN__JSONOBJECTMAPPER.serialize(object.infos, jsonGenerator, true);
    }
    if (object.priceIcon != null) {
      jsonGenerator.writeFieldName("price_icon");
      PRICEICON__JSONOBJECTMAPPER.serialize(object.priceIcon, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
