/*
 * Reads and writes MyBidSuggestListData as JSON with Jackson streaming tokens. parse checks that
 * the parser sits on an object, then walks each key, moves to its value and passes it to
 * parseField. parseField stores strings directly, builds the list of GoodsList items, hands nested
 * objects to the mappers held in the static fields, and sends unknown keys to the parent type's
 * mapper. serialize mirrors this: it writes only non-null fields, then lets the parent mapper add
 * its fields inside the same object.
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

public final class MyBidSuggestListData$$JsonObjectMapper extends JsonMapper<MyBidSuggestListData> {
  /**
   * Mappers are looked up once when the class loads and shared by every call; the parent mapper
   * covers the fields inherited from BaseNextKeyListPojo.
   */
  private static final JsonMapper<BaseNextKeyListPojo> BASE_PARENT_MAPPER = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<MyBidSuggestListData.GoodsList> COM_NICE_MAIN_SHOP_ENUMERABLE_MYBIDSUGGESTLISTDATA_GOODSLIST__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyBidSuggestListData.GoodsList.class);
  private static final JsonMapper<SaleListData> COM_NICE_MAIN_SHOP_ENUMERABLE_SALELISTDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SaleListData.class);
  private static final JsonMapper<MyBidSuggestListData.BottomInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_MYBIDSUGGESTLISTDATA_BOTTOMINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyBidSuggestListData.BottomInfo.class);
  private static final JsonMapper<MyBidSuggestListData.TypeFilter> COM_NICE_MAIN_SHOP_ENUMERABLE_MYBIDSUGGESTLISTDATA_TYPEFILTER__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyBidSuggestListData.TypeFilter.class);

  @Override
  public MyBidSuggestListData parse(JsonParser jp) throws IOException {
    MyBidSuggestListData instance = new MyBidSuggestListData();
    // A parser that has not been advanced yet has no current token, so the first nextToken moves
    // it onto the root value.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Anything but an object yields null. A JSON null or scalar leaves nothing to skip, while an
    // array is skipped as a whole so the caller's parser ends on its closing bracket.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      // Each pass starts on a FIELD_NAME token; the name is read here and the next call moves onto
      // its value, so parseField always sees the value token.
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // If parseField left the parser on an unread object or array, as for a key nothing reads,
      // this skips to its end so the loop's next token is the following key; after a scalar or a
      // nested mapper it does nothing.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyBidSuggestListData instance, String fieldName, JsonParser jp) throws IOException {
    if ("bottom_button".equals(fieldName)) {
      instance.bottomButton = COM_NICE_MAIN_SHOP_ENUMERABLE_MYBIDSUGGESTLISTDATA_BOTTOMINFO__JSONOBJECTMAPPER.parse(jp);
    } else if ("filter".equals(fieldName)) {
      instance.filter = COM_NICE_MAIN_SHOP_ENUMERABLE_MYBIDSUGGESTLISTDATA_TYPEFILTER__JSONOBJECTMAPPER.parse(jp);
    } else if ("list".equals(fieldName)) {
      // Only an array fills the list; any other value, such as null or a string, sets it to null.
      // Elements that are not objects come back null from the element mapper and are kept, so
      // [{...}, null] gives a list of two.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MyBidSuggestListData.GoodsList> collection1 = new ArrayList<MyBidSuggestListData.GoodsList>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_NICE_MAIN_SHOP_ENUMERABLE_MYBIDSUGGESTLISTDATA_GOODSLIST__JSONOBJECTMAPPER.parse(jp));
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else if ("search_placehold".equals(fieldName)) {
      instance.searchPlacehold = jp.getValueAsString(null);
    } else if ("self_stock_item".equals(fieldName)) {
      instance.selfStockItem = COM_NICE_MAIN_SHOP_ENUMERABLE_SALELISTDATA__JSONOBJECTMAPPER.parse(jp);
    } else if ("tab_title".equals(fieldName)) {
      instance.tabTitle = jp.getValueAsString(null);
    } else if ("tip".equals(fieldName)) {
      instance.tip = jp.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jp.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jp.getValueAsString(null);
    } else {
      // Every key not matched above is handed to the parent type's mapper together with the same
      // instance.
      BASE_PARENT_MAPPER.parseField(instance, fieldName, jp);
    }
  }

  @Override
  public void serialize(MyBidSuggestListData object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Null fields are left out entirely rather than written as JSON null, so parsing the output
    // leaves them null again.
    if (object.bottomButton != null) {
      jgen.writeFieldName("bottom_button");
      COM_NICE_MAIN_SHOP_ENUMERABLE_MYBIDSUGGESTLISTDATA_BOTTOMINFO__JSONOBJECTMAPPER.serialize(object.bottomButton, jgen, true);
    }
    if (object.filter != null) {
      jgen.writeFieldName("filter");
      COM_NICE_MAIN_SHOP_ENUMERABLE_MYBIDSUGGESTLISTDATA_TYPEFILTER__JSONOBJECTMAPPER.serialize(object.filter, jgen, true);
    }
    List<MyBidSuggestListData.GoodsList> lslist = object.list;
    if (lslist != null) {
      jgen.writeFieldName("list");
      jgen.writeStartArray();
      // Null elements are dropped here, so a list parsed from [{...}, null] is written back with
      // one element.
      for (MyBidSuggestListData.GoodsList lslistElement : lslist) {
        if (lslistElement != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_MYBIDSUGGESTLISTDATA_GOODSLIST__JSONOBJECTMAPPER.serialize(lslistElement, jgen, true);
        }
      }
      jgen.writeEndArray();
    }
    if (object.searchPlacehold != null) {
      jgen.writeStringField("search_placehold", object.searchPlacehold);
    }
    if (object.selfStockItem != null) {
      jgen.writeFieldName("self_stock_item");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SALELISTDATA__JSONOBJECTMAPPER.serialize(object.selfStockItem, jgen, true);
    }
    if (object.tabTitle != null) {
      jgen.writeStringField("tab_title", object.tabTitle);
    }
    if (object.tip != null) {
      jgen.writeStringField("tip", object.tip);
    }
    if (object.title != null) {
      jgen.writeStringField("title", object.title);
    }
    if (object.type != null) {
      jgen.writeStringField("type", object.type);
    }
    // The parent's fields are written with writeStartAndEnd false so they land inside this object;
    // this call must stay before writeEndObject.
    BASE_PARENT_MAPPER.serialize(object, jgen, false);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
