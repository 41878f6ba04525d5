/*
 * Converts SkuDealData to and from JSON using LoganSquare's JsonMapper contract over the Jackson
 * streaming API. parse checks that the parser sits on an object, then walks its fields and passes
 * each name to parseField, with the parser already on that field's value. parseField fills the
 * matching Java field and hands nested objects and list elements to four static mappers, for
 * DealFilter, LatestDealItem, Deal and TrendLogo. serialize writes the same keys back and leaves
 * out any null reference.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuDealData$$JsonObjectMapper extends JsonMapper<SkuDealData> {
  /**
   * Nested mappers are looked up once from LoganSquare when the class is initialised and are
   * shared by every call; all four Deal fields go through dealMapper.
   */
  private static final JsonMapper<SkuDealData.DealFilter> dealFilterMapper = LoganSquare.mapperFor(SkuDealData.DealFilter.class);
  private static final JsonMapper<SkuDealData.TrendLogo> trendLogoMapper = LoganSquare.mapperFor(SkuDealData.TrendLogo.class);
  private static final JsonMapper<SkuDealData.LatestDealItem> latestDealItemMapper = LoganSquare.mapperFor(SkuDealData.LatestDealItem.class);
  private static final JsonMapper<SkuDealData.Deal> dealMapper = LoganSquare.mapperFor(SkuDealData.Deal.class);

  @Override
  public SkuDealData parse(JsonParser jsonParser) throws IOException {
    SkuDealData instance = new SkuDealData();
    // A fresh parser has no current token yet, so it is advanced once; when this is called for a
    // nested value, the parser already sits on it and is not moved.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a JSON null or a number, yields null; skipChildren consumes
    // an array value so the caller's walk stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a name, steps onto its value and dispatches it. The trailing skipChildren
    // steps over the nested object or array of a key that parseField did not recognise; for
    // handled values the parser already sits on their last token, so the call does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDealData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively; an unknown key leaves the instance untouched.
    if ("filter_list".equals(fieldName)) {
      // A value that is not an array, including JSON null, sets the list to null rather than
      // empty. Elements that are not objects parse to null and are still added, so [null, {...}]
      // gives a two-element list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDealData.DealFilter> collection = new ArrayList<SkuDealData.DealFilter>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuDealData.DealFilter item = dealFilterMapper.parse(jsonParser);

          collection.add(item);
        }
        instance.filterList = collection;
      } else {
        instance.filterList = null;
      }
    } else if ("latest_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDealData.LatestDealItem> collection = new ArrayList<SkuDealData.LatestDealItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuDealData.LatestDealItem item = latestDealItemMapper.parse(jsonParser);

          collection.add(item);
        }
        instance.latestList = collection;
      } else {
        instance.latestList = null;
      }
    } else if ("futures_goods".equals(fieldName)) {
      // dealMapper.parse returns null for a null or non-object value, which leaves the field null.
      instance.futuresGoods = dealMapper.parse(jsonParser);
    } else if ("futures_goods_title".equals(fieldName)) {
      // getValueAsString(null) returns the text of a scalar (a number 5 becomes "5") and returns
      // null for JSON null or a container.
      instance.futuresGoodsTitle = jsonParser.getValueAsString(null);
    } else if ("speed_goods".equals(fieldName)) {
      instance.speedGoods = dealMapper.parse(jsonParser);
    } else if ("speed_goods_title".equals(fieldName)) {
      instance.speedGoodsTitle = jsonParser.getValueAsString(null);
    } else if ("futures_resale_goods".equals(fieldName)) {
      instance.futuresResaleGoods = dealMapper.parse(jsonParser);
    } else if ("futures_resale_goods_title".equals(fieldName)) {
      instance.futuresResaleGoodsTitle = jsonParser.getValueAsString(null);
    } else if ("stock_goods".equals(fieldName)) {
      instance.stockGoods = dealMapper.parse(jsonParser);
    } else if ("stock_goods_title".equals(fieldName)) {
      instance.stockGoodsTitle = jsonParser.getValueAsString(null);
    } else if ("trend_logo".equals(fieldName)) {
      instance.trendLogo = trendLogoMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SkuDealData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, so a caller can emit them into an
    // object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null list omits the key entirely and null elements are dropped, so a parsed [null, {...}]
    // is written back with one element.
    List<SkuDealData.DealFilter> lslist = object.filterList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("filter_list");
      jsonGenerator.writeStartArray();
      for (SkuDealData.DealFilter lslistItem : lslist) {
        if (lslistItem != null) {
          dealFilterMapper.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<SkuDealData.LatestDealItem> lslist2 = object.latestList;
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("latest_list");
      jsonGenerator.writeStartArray();
      for (SkuDealData.LatestDealItem lslist2Item : lslist2) {
        if (lslist2Item != null) {
          latestDealItemMapper.serialize(lslist2Item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Each reference field is written only when non-null, so a key that was absent or null on
    // input stays absent on output.
    if (object.futuresGoods != null) {
      jsonGenerator.writeFieldName("futures_goods");
      dealMapper.serialize(object.futuresGoods, jsonGenerator, true);
    }

    String lslist3 = object.futuresGoodsTitle;
    if (lslist3 != null) {
      jsonGenerator.writeStringField("futures_goods_title", lslist3);
    }

    if (object.speedGoods != null) {
      jsonGenerator.writeFieldName("speed_goods");
      dealMapper.serialize(object.speedGoods, jsonGenerator, true);
    }

    String lslist4 = object.speedGoodsTitle;
    if (lslist4 != null) {
      jsonGenerator.writeStringField("speed_goods_title", lslist4);
    }

    if (object.futuresResaleGoods != null) {
      jsonGenerator.writeFieldName("futures_resale_goods");
      dealMapper.serialize(object.futuresResaleGoods, jsonGenerator, true);
    }

    String lslist5 = object.futuresResaleGoodsTitle;
    if (lslist5 != null) {
      jsonGenerator.writeStringField("futures_resale_goods_title", lslist5);
    }

    if (object.stockGoods != null) {
      jsonGenerator.writeFieldName("stock_goods");
      dealMapper.serialize(object.stockGoods, jsonGenerator, true);
    }

    String lslist6 = object.stockGoodsTitle;
    if (lslist6 != null) {
      jsonGenerator.writeStringField("stock_goods_title", lslist6);
    }

    if (object.trendLogo != null) {
      jsonGenerator.writeFieldName("trend_logo");
      trendLogoMapper.serialize(object.trendLogo, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
