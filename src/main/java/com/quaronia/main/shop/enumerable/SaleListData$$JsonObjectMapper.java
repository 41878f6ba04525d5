/*
 * Reads and writes SaleListData as JSON. parseField fills the goods list with the
 * MyBidSuggestListData.GoodsList mapper, the more block with the More mapper and four strings
 * directly, and passes every other key to the BaseNextKeyListPojo mapper. parse loops over the
 * keys and returns null for non-object input. serialize writes its own fields first and the
 * inherited ones last inside the same braces, and omits any field that is null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SaleListData$$JsonObjectMapper extends JsonMapper<SaleListData> {
  private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<MyBidSuggestListData.GoodsList> goodsListMapper = LoganSquare.mapperFor(MyBidSuggestListData.GoodsList.class);
  private static final JsonMapper<SaleListData.More> moreMapper = LoganSquare.mapperFor(SaleListData.More.class);

  @Override
  public SaleListData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    SaleListData instance = new SaleListData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each key is read, the parser moves to its value, and skipChildren then steps over whatever
    // nested value was left unread.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SaleListData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // An array becomes a new list with null elements kept as null entries; any other value, JSON
      // null included, sets list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MyBidSuggestListData.GoodsList> collection1 = new ArrayList<MyBidSuggestListData.GoodsList>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MyBidSuggestListData.GoodsList item1;
          item1 = goodsListMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.list = collection1;
      } else  {
        instance.list = null;
      }
    } else if ("more".equals(fieldName)) {
      // A JSON null or other scalar yields null here. An array value is skipped whole by the More
      // mapper, which also returns null for it.
      instance.more = moreMapper.parse(jsonParser);
    } else if ("nav_title".equals(fieldName)) {
      // getValueAsString(null) turns numbers into text; null, objects and arrays give null, and
      // parse then skips an object or array.
      instance.navTitle = jsonParser.getValueAsString(null);
    } else if ("search_placehold".equals(fieldName)) {
      instance.searchPlacehold = jsonParser.getValueAsString(null);
    } else if ("tip".equals(fieldName)) {
      instance.tip = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else {
      // Keys not named above are left to the base mapper to fill inherited fields.
      baseMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SaleListData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<MyBidSuggestListData.GoodsList> lslist1 = object.list;
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (MyBidSuggestListData.GoodsList lsElement1 : lslist1) {
        // Null goods entries are not written, so the array can be shorter than the list.
        if (lsElement1 != null) {
          goodsListMapper.serialize(lsElement1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.more != null) {
      // The key is written first, and true tells the More mapper to add its own braces, giving
      // "more": {...}.
      jsonGenerator.writeFieldName("more");
      moreMapper.serialize(object.more, jsonGenerator, true);
    }

    String contentnavTitle = object.navTitle;
    if (contentnavTitle != null) {
      jsonGenerator.writeStringField("nav_title", contentnavTitle);
    }

    String contentsearchPlacehold = object.searchPlacehold;
    if (contentsearchPlacehold != null) {
      jsonGenerator.writeStringField("search_placehold", contentsearchPlacehold);
    }

    String contenttip = object.tip;
    if (contenttip != null) {
      jsonGenerator.writeStringField("tip", contenttip);
    }

    String contenttitle = object.title;
    if (contenttitle != null) {
      jsonGenerator.writeStringField("title", contenttitle);
    }

    // false because this method owns the braces; inherited fields follow title in the same object.
    baseMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
