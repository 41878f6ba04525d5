/*
 * Converts PackBuySaleListData.ListItem, one entry of the outer list, to and from JSON. parseField
 * reads amount, link and pb_id as text, hands goods_info, icon, price_info and sale_info to their
 * mappers, and builds tips_list from SHSkuDetail.TipItem objects. Because ListItem extends
 * BaseRespData, any other key goes to the BaseRespData mapper. serialize writes the non-null
 * members under the same keys, then has the parent mapper append the inherited fields inside the
 * same braces. The mappers are fetched once, when the class loads, and shared.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PackBuySaleListData$ListItem$$JsonObjectMapper extends JsonMapper<PackBuySaleListData.ListItem> {
  /**
   * Handles the inherited BaseRespData fields. Parsing falls back to it for unknown keys, and
   * serializing calls it with writeStartAndEnd false.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<GoodInfo> com_quaronia_main_shop_enumerable_GoodInfo__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoodInfo.class);
  /**
   * Tip entries use the TipItem type nested in SHSkuDetail rather than a type of their own.
   */
  private static final JsonMapper<SHSkuDetail.TipItem> com_quaronia_main_shop_enumerable_SHSkuDetail_TipItem__JSONOBJECTMAPPER = LoganSquare.mapperFor(SHSkuDetail.TipItem.class);
  private static final JsonMapper<PackBuySaleListData.IconListItem> com_quaronia_main_shop_enumerable_PackBuySaleListData_IconListItem__JSONOBJECTMAPPER = LoganSquare.mapperFor(PackBuySaleListData.IconListItem.class);
  private static final JsonMapper<PackBuySaleListData.PriceInfo> com_quaronia_main_shop_enumerable_PackBuySaleListData_PriceInfo__JSONOBJECTMAPPER = LoganSquare.mapperFor(PackBuySaleListData.PriceInfo.class);
  private static final JsonMapper<PackBuySaleListData.SaleInfo> com_quaronia_main_shop_enumerable_PackBuySaleListData_SaleInfo__JSONOBJECTMAPPER = LoganSquare.mapperFor(PackBuySaleListData.SaleInfo.class);

  @Override
  public PackBuySaleListData.ListItem parse(JsonParser jsonParser) throws IOException {
    PackBuySaleListData.ListItem instance = new PackBuySaleListData.ListItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String s = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, s, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void serialize(PackBuySaleListData.ListItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Unlike the Header amount object, amount here is a plain string.
    if (object.getAmount() != null) {
      jsonGenerator.writeStringField("amount", object.getAmount());
    }
    if (object.getGoodsInfo() != null) {
      jsonGenerator.writeFieldName("goods_info");
      com_quaronia_main_shop_enumerable_GoodInfo__JSONOBJECTMAPPER.serialize(object.getGoodsInfo(), jsonGenerator, true);
    }
    if (object.getIcon() != null) {
      // icon is a single IconListItem object, so it carries colours, text and size as well as the
      // icon string.
      jsonGenerator.writeFieldName("icon");
      com_quaronia_main_shop_enumerable_PackBuySaleListData_IconListItem__JSONOBJECTMAPPER.serialize(object.getIcon(), jsonGenerator, true);
    }
    if (object.getLink() != null) {
      jsonGenerator.writeStringField("link", object.getLink());
    }
    if (object.getPbId() != null) {
      jsonGenerator.writeStringField("pb_id", object.getPbId());
    }
    if (object.getPriceInfo() != null) {
      jsonGenerator.writeFieldName("price_info");
      com_quaronia_main_shop_enumerable_PackBuySaleListData_PriceInfo__JSONOBJECTMAPPER.serialize(object.getPriceInfo(), jsonGenerator, true);
    }
    if (object.getSaleInfo() != null) {
      jsonGenerator.writeFieldName("sale_info");
      com_quaronia_main_shop_enumerable_PackBuySaleListData_SaleInfo__JSONOBJECTMAPPER.serialize(object.getSaleInfo(), jsonGenerator, true);
    }
    List<SHSkuDetail.TipItem> lslist = object.getTipsList();
    // A null tips list writes no key, and an empty list writes an empty array. Parsing restores
    // these as null and empty respectively.
    if (lslist != null) {
      jsonGenerator.writeFieldName("tips_list");
      jsonGenerator.writeStartArray();
      for (SHSkuDetail.TipItem lslistItem : lslist) {
        // Null tips are skipped and not written.
        if (lslistItem != null) {
          com_quaronia_main_shop_enumerable_SHSkuDetail_TipItem__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Runs after all of this class's own fields, with false so that no second object is opened.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(PackBuySaleListData.ListItem object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      // A numeric amount is also accepted, as its text form.
      object.setAmount(jsonParser.getValueAsString(null));
    } else if ("goods_info".equals(fieldName)) {
      object.setGoodsInfo(com_quaronia_main_shop_enumerable_GoodInfo__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("icon".equals(fieldName)) {
      object.setIcon(com_quaronia_main_shop_enumerable_PackBuySaleListData_IconListItem__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("link".equals(fieldName)) {
      object.setLink(jsonParser.getValueAsString(null));
    } else if ("pb_id".equals(fieldName)) {
      object.setPbId(jsonParser.getValueAsString(null));
    } else if ("price_info".equals(fieldName)) {
      object.setPriceInfo(com_quaronia_main_shop_enumerable_PackBuySaleListData_PriceInfo__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("sale_info".equals(fieldName)) {
      object.setSaleInfo(com_quaronia_main_shop_enumerable_PackBuySaleListData_SaleInfo__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("tips_list".equals(fieldName)) {
      // JSON null or any non-array value sets tipsList to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SHSkuDetail.TipItem> collection = new ArrayList<SHSkuDetail.TipItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Non-object elements parse to null and are still added, so the list may hold nulls that
          // serialize would later drop.
          collection.add(com_quaronia_main_shop_enumerable_SHSkuDetail_TipItem__JSONOBJECTMAPPER.parse(jsonParser));
        }
        object.setTipsList(collection);
      } else {
        object.setTipsList(null);
      }
    } else {
      // Unknown keys go to the parent mapper, and parse skips any nested value it leaves unread.
      parentObjectMapper.parseField(object, fieldName, jsonParser);
    }
  }
}
