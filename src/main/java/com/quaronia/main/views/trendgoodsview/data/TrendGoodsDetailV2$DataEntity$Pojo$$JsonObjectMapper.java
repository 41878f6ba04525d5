/*
 * Maps DataEntity.Pojo, the data block of the detail response, by composing three shared mappers.
 * The Cover mapper handles each cover_shows entry, the Goods.Pojo mapper handles goods, and the
 * User mapper handles every entry of have_users and want_users. parse walks the object and routes
 * each field through parseField, and serialize writes the same fields in a fixed order, with lists
 * as JSON arrays. The two nextkey strings are copied as plain text in both directions.
 */
package com.quaronia.main.views.trendgoodsview.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TrendGoodsDetailV2$DataEntity$Pojo$$JsonObjectMapper extends JsonMapper<TrendGoodsDetailV2.DataEntity.Pojo> {
  /**
   * Resolved once at class initialization through LoganSquare.mapperFor and reused for both user
   * lists.
   */
  private static final JsonMapper<User> COM_NICE_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);
  private static final JsonMapper<TrendGoodsDetailV2.Cover> COM_NICE_MAIN_VIEWS_TRENDGOODSVIEW_DATA_TRENDGOODSDETAILV2_COVER__JSONOBJECTMAPPER = LoganSquare.mapperFor(TrendGoodsDetailV2.Cover.class);
  private static final JsonMapper<TrendGoodsDetailV2.Goods.Pojo> COM_NICE_MAIN_VIEWS_TRENDGOODSVIEW_DATA_TRENDGOODSDETAILV2_GOODS_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TrendGoodsDetailV2.Goods.Pojo.class);

  @Override
  public TrendGoodsDetailV2.DataEntity.Pojo parse(JsonParser jsonParser) throws IOException {
    TrendGoodsDetailV2.DataEntity.Pojo instance = new TrendGoodsDetailV2.DataEntity.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object yields null, which the top-level mapper stores as a null data
    // field.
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

  @Override
  public void parseField(TrendGoodsDetailV2.DataEntity.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cover_nextkey".equals(fieldName)) {
      instance.coverNextKey = jsonParser.getValueAsString(null);
    } else if ("cover_shows".equals(fieldName)) {
      // A list field is built only from a JSON array. A null, a string or an object leaves the
      // field null rather than empty, and parse's skipChildren later skips an object value. An
      // empty array [] gives an empty ArrayList.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TrendGoodsDetailV2.Cover> collection = new ArrayList<TrendGoodsDetailV2.Cover>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed from its own first token, so the Cover mapper sees START_OBJECT
          // for a real item. A null element makes it return null, and that null is kept: [{...},
          // null] yields a list of size 2 whose second entry is null.
          TrendGoodsDetailV2.Cover item = COM_NICE_MAIN_VIEWS_TRENDGOODSVIEW_DATA_TRENDGOODSDETAILV2_COVER__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.coverShows = collection;
      } else {
        instance.coverShows = null;
      }
    } else if ("goods".equals(fieldName)) {
      instance.goods = COM_NICE_MAIN_VIEWS_TRENDGOODSVIEW_DATA_TRENDGOODSDETAILV2_GOODS_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("have_users".equals(fieldName)) {
      // Same array handling as cover_shows, with User items.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<User> collection = new ArrayList<User>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          User item = COM_NICE_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.haveUsers = collection;
      } else {
        instance.haveUsers = null;
      }
    } else if ("show_nextkey".equals(fieldName)) {
      instance.showNextKey = jsonParser.getValueAsString(null);
    } else if ("want_users".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<User> collection = new ArrayList<User>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          User item = COM_NICE_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.wantUsers = collection;
      } else {
        instance.wantUsers = null;
      }
    }
  }

  @Override
  public void serialize(TrendGoodsDetailV2.DataEntity.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.coverNextKey != null) {
      jsonGenerator.writeStringField("cover_nextkey", object.coverNextKey);
    }
    // A null list leaves the key out entirely, while an empty list writes "cover_shows":[].
    List<TrendGoodsDetailV2.Cover> coverShows = object.coverShows;
    if (coverShows != null) {
      jsonGenerator.writeFieldName("cover_shows");
      jsonGenerator.writeStartArray();

      for (TrendGoodsDetailV2.Cover element : coverShows) {
        // Null entries are dropped on output, so a parsed [{...}, null] is written back as a
        // one-element array.
        if (element != null) {
          COM_NICE_MAIN_VIEWS_TRENDGOODSVIEW_DATA_TRENDGOODSDETAILV2_COVER__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.goods != null) {
      jsonGenerator.writeFieldName("goods");
      // Passing true makes the nested mapper wrap goods in its own braces after the field name.
      COM_NICE_MAIN_VIEWS_TRENDGOODSVIEW_DATA_TRENDGOODSDETAILV2_GOODS_POJO__JSONOBJECTMAPPER.serialize(object.goods, jsonGenerator, true);
    }
    List<User> haveUsers = object.haveUsers;
    if (haveUsers != null) {
      jsonGenerator.writeFieldName("have_users");
      jsonGenerator.writeStartArray();

      for (User element : haveUsers) {
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.showNextKey != null) {
      jsonGenerator.writeStringField("show_nextkey", object.showNextKey);
    }
    List<User> wantUsers = object.wantUsers;
    if (wantUsers != null) {
      jsonGenerator.writeFieldName("want_users");
      jsonGenerator.writeStartArray();

      for (User element : wantUsers) {
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
