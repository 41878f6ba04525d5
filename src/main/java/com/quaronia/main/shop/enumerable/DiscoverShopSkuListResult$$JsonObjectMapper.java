/*
 * Converts DiscoverShopSkuListResult to and from JSON through LoganSquare's mapper contract, using
 * a streaming Jackson parser and generator. parse walks one JSON object key by key and hands each
 * value to parseField. parseField builds the three list fields from arrays with per-element
 * mappers and passes every other key to the BaseNextKeyListPojo mapper, so inherited fields land
 * on the same instance. serialize writes the three lists, then lets the parent mapper append its
 * fields inside the same object. The element mappers are looked up once into static fields and
 * shared by all calls.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

public final class DiscoverShopSkuListResult$$JsonObjectMapper extends JsonMapper<DiscoverShopSkuListResult> {
  
  /**
   * Parent-class mapper, used for every key this class does not handle and to write the inherited
   * fields.
   */
  private static final JsonMapper<BaseNextKeyListPojo> BASENEXTKEYLISTPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<DiscoverShopSkuListResult.TradeCard> COM_NICE_MAIN_SHOP_ENUMERABLE_DISCOVERSHOPSKULISTRESULT_TRADECARD__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverShopSkuListResult.TradeCard.class);
  private static final JsonMapper<DiscoverShopSkuListResult.Card> COM_NICE_MAIN_SHOP_ENUMERABLE_DISCOVERSHOPSKULISTRESULT_CARD__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverShopSkuListResult.Card.class);
  private static final JsonMapper<SkuDetail.Pojo> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDetail.Pojo.class);

  @Override
  public DiscoverShopSkuListResult parse(JsonParser jsonParser) throws IOException {
    DiscoverShopSkuListResult instance = new DiscoverShopSkuListResult();
    // A fresh parser has no current token yet, so it is moved onto the first one; a parser already
    // positioned, as when an enclosing mapper parses a nested element, is left where it is.
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as JSON null, a scalar or an array, yields null; skipChildren
    // moves past a whole array so the caller's stream stays in step.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass lands on a FIELD_NAME, reads the name, then steps onto its value before
    // dispatching.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.currentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField did not consume, such as a nested value
      // under an unmatched key; after a list was read the parser sits on END_ARRAY and this does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DiscoverShopSkuListResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("banner_list".equals(fieldName)) {
      // A non-array value such as JSON null sets the list to null instead of failing; element
      // parse returns null for a non-object item, so the list may hold null entries.
      if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
        ArrayList<DiscoverShopSkuListResult.Card> list = new ArrayList<DiscoverShopSkuListResult.Card>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DiscoverShopSkuListResult.Card item = COM_NICE_MAIN_SHOP_ENUMERABLE_DISCOVERSHOPSKULISTRESULT_CARD__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.bannerList = list;
      } else {
        instance.bannerList = null;
      }
    } else if ("list".equals(fieldName)) {
      if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDetail.Pojo> list = new ArrayList<SkuDetail.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuDetail.Pojo item = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.skuList = list;
      } else {
        instance.skuList = null;
      }
    } else if ("dynamic_list".equals(fieldName)) {
      if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
        ArrayList<DiscoverShopSkuListResult.TradeCard> list = new ArrayList<DiscoverShopSkuListResult.TradeCard>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DiscoverShopSkuListResult.TradeCard item = COM_NICE_MAIN_SHOP_ENUMERABLE_DISCOVERSHOPSKULISTRESULT_TRADECARD__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.dynamicList = list;
      } else {
        instance.dynamicList = null;
      }
    } else {
      // Keys not matched above fall through to the parent mapper, so inherited fields are filled
      // on this same instance.
      BASENEXTKEYLISTPOJO__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(DiscoverShopSkuListResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false when an enclosing mapper has already opened the object, so these
    // fields are merged into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<DiscoverShopSkuListResult.Card> bannerList = object.bannerList;
    // A null list is left out entirely rather than written as JSON null; an empty list is written
    // as [].
    if (bannerList != null) {
      jsonGenerator.writeFieldName("banner_list");
      jsonGenerator.writeStartArray();
      for (DiscoverShopSkuListResult.Card setValue : bannerList) {
        // Null elements are dropped, so a list read with null entries shrinks on write; for
        // example, two entries where the second is null write one object.
        if (setValue != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_DISCOVERSHOPSKULISTRESULT_CARD__JSONOBJECTMAPPER.serialize(setValue, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.util.List<SkuDetail.Pojo> skuList = object.skuList;
    if (skuList != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (SkuDetail.Pojo setValue2 : skuList) {
        if (setValue2 != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_POJO__JSONOBJECTMAPPER.serialize(setValue2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.util.List<DiscoverShopSkuListResult.TradeCard> dynamicList = object.dynamicList;
    if (dynamicList != null) {
      jsonGenerator.writeFieldName("dynamic_list");
      jsonGenerator.writeStartArray();
      for (DiscoverShopSkuListResult.TradeCard setValue3 : dynamicList) {
        if (setValue3 != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_DISCOVERSHOPSKULISTRESULT_TRADECARD__JSONOBJECTMAPPER.serialize(setValue3, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false makes the parent write its fields into the object opened above, after the
    // three lists.
    BASENEXTKEYLISTPOJO__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
