/*
 * Maps SkuSellInfo.Fee.SellPicBean to and from JSON: a title plus a list of
 * GoodsPicView.GoodsPicBean under urls. The list is read and written element by element through
 * the picture mapper, which is looked up once.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.sell.views.GoodsPicView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuSellInfo$Fee$SellPicBean$$JsonObjectMapper extends JsonMapper<SkuSellInfo.Fee.SellPicBean> {
  private static final JsonMapper<GoodsPicView.GoodsPicBean> COM_NICE_MAIN_SHOP_SELL_VIEWS_GOODSPICVIEW_GOODSPICBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoodsPicView.GoodsPicBean.class);

  /**
   * Returns null for a non-object value; otherwise it reads title and urls and skips every other
   * key.
   */
  @Override
  public SkuSellInfo.Fee.SellPicBean parse(JsonParser jsonParser) throws IOException {
    SkuSellInfo.Fee.SellPicBean instance = new SkuSellInfo.Fee.SellPicBean();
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

  /**
   * Called with the parser on the value of the current key. Only title and urls are recognised.
   */
  @Override
  public void parseField(SkuSellInfo.Fee.SellPicBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("urls".equals(fieldName)) {
      // Only a JSON array fills urls. A null, a string or an object sets urls to null rather than
      // leaving an earlier value, and parse's skipChildren then steps over an object value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GoodsPicView.GoodsPicBean> list = new ArrayList<GoodsPicView.GoodsPicBean>();
        // Each nextToken lands on an element's first token, and the element mapper consumes it.
        // Non-object elements come back as null and are still added, so [1, {}] gives a two-item
        // list whose first item is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GoodsPicView.GoodsPicBean item = COM_NICE_MAIN_SHOP_SELL_VIEWS_GOODSPICVIEW_GOODSPICBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        // An empty array gives an empty list rather than null.
        instance.urls = list;
      } else {
        instance.urls = null;
      }
    }
  }

  @Override
  public void serialize(SkuSellInfo.Fee.SellPicBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    // A null list omits the key entirely. Null elements are skipped on output, so the written
    // array can be shorter than the list.
    List<GoodsPicView.GoodsPicBean> urls = object.urls;
    if (urls != null) {
      jsonGenerator.writeFieldName("urls");
      jsonGenerator.writeStartArray();
      for (GoodsPicView.GoodsPicBean bean : urls) {
        if (bean != null) {
          COM_NICE_MAIN_SHOP_SELL_VIEWS_GOODSPICVIEW_GOODSPICBEAN__JSONOBJECTMAPPER.serialize(bean, jsonGenerator, true);
        }

      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
