/*
 * Reads and writes the brand ranking response: a "brand_info" object for the brand, a
 * "current_info" row and a "list" array of rank rows. The rows are parsed and written by the
 * BrandRank.Pojo mapper, and the brand by the ShopBrand.Pojo mapper. Any other key goes to the
 * BaseNextKeyListPojo mapper, so inherited fields end up on the same instance. Output writes this
 * class's own fields, then the parent's, all inside one object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BrandRankListResult$$JsonObjectMapper extends JsonMapper<BrandRankListResult> {
  private static final JsonMapper<BaseNextKeyListPojo> BASE_NEXT_KEY_LIST_PARENT_OBJECT_MAPPER =
          LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<ShopBrand.Pojo> SHOP_BRAND__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShopBrand.Pojo.class);
  /**
   * One mapper serves both the single current row and each row of the list.
   */
  private static final JsonMapper<BrandRank.Pojo> BRAND_RANK_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(BrandRank.Pojo.class);

  @Override
  public BrandRankListResult parse(JsonParser jsonParser) throws IOException {
    BrandRankListResult instance = new BrandRankListResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input yields null rather than an empty result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField left unread, so the loop resumes at the
      // next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BrandRankListResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("brand_info".equals(fieldName)) {
      instance.brandInfo = SHOP_BRAND__JSONOBJECTMAPPER.parse(jsonParser);
    }else if ("current_info".equals(fieldName)) {
      instance.currentInfo = BRAND_RANK_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BrandRank.Pojo> collection2 = new ArrayList<BrandRank.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Rows that are not objects come back null and are kept here. The list can therefore be
          // longer than the rows getRanks later builds after removing nulls.
          BrandRank.Pojo mapped2 = BRAND_RANK_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(mapped2);
        }
        instance.rankPojos = collection2;
      } else {
        // A non-array "list", JSON null included, resets the rows to null.
        instance.rankPojos = null;
      }
    } else {
      BASE_NEXT_KEY_LIST_PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);   }
  }

  @Override
  public void serialize(BrandRankListResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.brandInfo != null){
      jsonGenerator.writeFieldName("brand_info");
      SHOP_BRAND__JSONOBJECTMAPPER.serialize(object.brandInfo, jsonGenerator, true);
    }
    if (object.currentInfo != null){
      jsonGenerator.writeFieldName("current_info");
      BRAND_RANK_POJO__JSONOBJECTMAPPER.serialize(object.currentInfo, jsonGenerator, true);
    }

    List<BrandRank.Pojo> rankPojos = object.rankPojos;
    if (rankPojos != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();

      for (BrandRank.Pojo element1 : rankPojos) {
        // Null rows are dropped from the written array.
        if (element1 != null) {
          BRAND_RANK_POJO__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    // Passing false lets the parent mapper add its fields to the object already open here instead
    // of starting a new one.
    BASE_NEXT_KEY_LIST_PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
