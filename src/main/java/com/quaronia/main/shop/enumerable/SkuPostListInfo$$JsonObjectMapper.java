package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps SkuPostListInfo to and from JSON. Keys it does not know are skipped, and a key that appears
 * twice keeps its last value.
 */
public final class SkuPostListInfo$$JsonObjectMapper extends JsonMapper<SkuPostListInfo> {
  /**
   * The nested mappers are looked up once and shared by every parse and serialize call.
   */
  private static final JsonMapper<GoodInfo> GOODINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoodInfo.class);
  private static final JsonMapper<SkuPostListInfo.SortConfig> SKU_COM_NICE_MAIN_SHOP_ENUMERABLE_SKUPOSTLISTINFO_SORTCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuPostListInfo.SortConfig.class);
  private static final JsonMapper<SkuDetail.RelatedShowType> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_RELATEDSHOWTYPE__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDetail.RelatedShowType.class);

  @Override
  public SkuPostListInfo parse(JsonParser jp) throws IOException {
    SkuPostListInfo instance = new SkuPostListInfo();
    if (jp.Q() == null) {
      jp.T0();
    }
    // Any value other than an object, such as JSON null, yields null instead of an empty instance.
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
  public void parseField(SkuPostListInfo instance, String fieldName, JsonParser jp) throws IOException {
    if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = GOODINFO__JSONOBJECTMAPPER.parse(jp);
    } else if ("name".equals(fieldName)) {
      instance.name = jp.C0(null);
    } else if ("post_title".equals(fieldName)) {
      instance.postTitle = jp.C0(null);
    } else if ("type_list".equals(fieldName)) {
      // A non-array value, such as null, clears typeList rather than leaving an earlier value.
      if (jp.Q() == JsonToken.START_ARRAY) {
        java.util.ArrayList<SkuDetail.RelatedShowType> collection257453381 = new java.util.ArrayList<SkuDetail.RelatedShowType>();
        while (jp.T0() != JsonToken.END_ARRAY) {
          collection257453381.add(COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_RELATEDSHOWTYPE__JSONOBJECTMAPPER.parse(jp));
        }
        instance.typeList = collection257453381;
      } else {
        instance.typeList = null;
      }
    } else if ("sort_config".equals(fieldName)) {
      if (jp.Q() == JsonToken.START_ARRAY) {
        java.util.ArrayList<SkuPostListInfo.SortConfig> collection404405796 = new java.util.ArrayList<SkuPostListInfo.SortConfig>();
        while (jp.T0() != JsonToken.END_ARRAY) {
          // Non-object entries parse to null and are kept in the list as null elements.
          collection404405796.add(SKU_COM_NICE_MAIN_SHOP_ENUMERABLE_SKUPOSTLISTINFO_SORTCONFIG__JSONOBJECTMAPPER.parse(jp));
        }
        instance.sortConfigs = collection404405796;
      } else {
        instance.sortConfigs = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jp.C0(null);
    }
  }

  @Override
  public void serialize(SkuPostListInfo object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, into an object the caller opens
    // and closes.
    if (writeStartAndEnd) {
      jgen.j1();
    }
    if (object.goodsInfo != null) {
      jgen.x0("goods_info");
      GOODINFO__JSONOBJECTMAPPER.serialize(object.goodsInfo, jgen, true);
    }
    if (object.name != null) {
      jgen.q1("name", object.name);
    }
    if (object.postTitle != null) {
      jgen.q1("post_title", object.postTitle);
    }
    java.util.List<SkuDetail.RelatedShowType> lliststypeList = object.typeList;
    // A null list is left out entirely, while an empty list is written as an empty array. Null
    // elements are skipped, so they do not survive a round trip.
    if (lliststypeList != null) {
      jgen.x0("type_list");
      jgen.f1();
      for (SkuDetail.RelatedShowType lliststypeListElement : lliststypeList) {
        if (lliststypeListElement != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_RELATEDSHOWTYPE__JSONOBJECTMAPPER.serialize(lliststypeListElement, jgen, true);
        }
      }
      jgen.t0();
    }
    java.util.List<SkuPostListInfo.SortConfig> llistsortConfigs = object.sortConfigs;
    if (llistsortConfigs != null) {
      jgen.x0("sort_config");
      jgen.f1();
      for (SkuPostListInfo.SortConfig llistsortConfigsElement : llistsortConfigs) {
        if (llistsortConfigsElement != null) {
          SKU_COM_NICE_MAIN_SHOP_ENUMERABLE_SKUPOSTLISTINFO_SORTCONFIG__JSONOBJECTMAPPER.serialize(llistsortConfigsElement, jgen, true);
        }
      }
      jgen.t0();
    }
    if (object.title != null) {
      jgen.q1("title", object.title);
    }
    if (writeStartAndEnd) {
      jgen.u0();
    }
  }
}
