/*
 * Converts SkuPostListInfo to and from JSON with Jackson streaming tokens under LoganSquare's
 * JsonMapper contract. parse checks that the parser sits on an object, walks its keys and hands
 * each value to parseField. parseField fills the matching field and passes nested goods_info,
 * type_list and sort_config values to the three mappers held in static fields. serialize writes
 * the non-null fields back under the same keys through those same nested mappers. The wire names
 * therefore appear in two places here and must stay in step with the annotations on the model.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuPostListInfo$$JsonObjectMapper extends JsonMapper<SkuPostListInfo> {
  /**
   * Nested mappers are looked up once when the class loads and are reused for every object and
   * every array element.
   */
  private static final JsonMapper<GoodInfo> GOODINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoodInfo.class);
  private static final JsonMapper<SkuPostListInfo.SortConfig> SKU_COM_NICE_MAIN_SHOP_ENUMERABLE_SKUPOSTLISTINFO_SORTCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuPostListInfo.SortConfig.class);
  private static final JsonMapper<SkuDetail.RelatedShowType> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_RELATEDSHOWTYPE__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDetail.RelatedShowType.class);

  @Override
  public SkuPostListInfo parse(JsonParser jp) throws IOException {
    SkuPostListInfo instance = new SkuPostListInfo();
    // A fresh parser has no current token yet, so it is advanced once; when a caller has already
    // positioned it, as the array loops below do, the current token is used as is.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Anything other than an object, such as a JSON null or a string, is skipped and yields null
    // rather than an empty instance.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // This discards the whole value of an unknown key when that value is an object or array;
      // after a known nested value the parser already sits on its closing token, so the call does
      // nothing.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuPostListInfo instance, String fieldName, JsonParser jp) throws IOException {
    // Keys may arrive in any order; unknown keys are ignored, and a repeated key overwrites the
    // earlier value.
    if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = GOODINFO__JSONOBJECTMAPPER.parse(jp);
    } else if ("name".equals(fieldName)) {
      // getValueAsString returns numbers and booleans as their text and returns the given null for
      // a JSON null.
      instance.name = jp.getValueAsString(null);
    } else if ("post_title".equals(fieldName)) {
      instance.postTitle = jp.getValueAsString(null);
    } else if ("type_list".equals(fieldName)) {
      // Any non-array value, including a JSON null, leaves typeList null rather than an empty
      // list.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<SkuDetail.RelatedShowType> collection257453381 = new java.util.ArrayList<SkuDetail.RelatedShowType>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          collection257453381.add(COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_RELATEDSHOWTYPE__JSONOBJECTMAPPER.parse(jp));
        }
        instance.typeList = collection257453381;
      } else {
        instance.typeList = null;
      }
    } else if ("sort_config".equals(fieldName)) {
      // The SortConfig mapper returns null for a non-object element, so [{...}, null] becomes a
      // two-element list whose second entry is null.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<SkuPostListInfo.SortConfig> collection404405796 = new java.util.ArrayList<SkuPostListInfo.SortConfig>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          collection404405796.add(SKU_COM_NICE_MAIN_SHOP_ENUMERABLE_SKUPOSTLISTINFO_SORTCONFIG__JSONOBJECTMAPPER.parse(jp));
        }
        instance.sortConfigs = collection404405796;
      } else {
        instance.sortConfigs = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuPostListInfo object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Null fields are left out entirely rather than written as JSON null.
    if (object.goodsInfo != null) {
      jgen.writeFieldName("goods_info");
      GOODINFO__JSONOBJECTMAPPER.serialize(object.goodsInfo, jgen, true);
    }
    if (object.name != null) {
      jgen.writeStringField("name", object.name);
    }
    if (object.postTitle != null) {
      jgen.writeStringField("post_title", object.postTitle);
    }
    java.util.List<SkuDetail.RelatedShowType> lliststypeList = object.typeList;
    if (lliststypeList != null) {
      jgen.writeFieldName("type_list");
      jgen.writeStartArray();
      for (SkuDetail.RelatedShowType lliststypeListElement : lliststypeList) {
        if (lliststypeListElement != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_RELATEDSHOWTYPE__JSONOBJECTMAPPER.serialize(lliststypeListElement, jgen, true);
        }
      }
      jgen.writeEndArray();
    }
    java.util.List<SkuPostListInfo.SortConfig> llistsortConfigs = object.sortConfigs;
    if (llistsortConfigs != null) {
      jgen.writeFieldName("sort_config");
      jgen.writeStartArray();
      for (SkuPostListInfo.SortConfig llistsortConfigsElement : llistsortConfigs) {
        // Null elements are dropped, so a list parsed from [{...}, null] is written back with one
        // element.
        if (llistsortConfigsElement != null) {
          SKU_COM_NICE_MAIN_SHOP_ENUMERABLE_SKUPOSTLISTINFO_SORTCONFIG__JSONOBJECTMAPPER.serialize(llistsortConfigsElement, jgen, true);
        }
      }
      jgen.writeEndArray();
    }
    if (object.title != null) {
      jgen.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
