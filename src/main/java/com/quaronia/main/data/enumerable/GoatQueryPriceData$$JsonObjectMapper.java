/*
 * Converts JSON objects to and from GoatQueryPriceData using Jackson's streaming parser and
 * generator under LoganSquare. parse walks the object's keys and hands each one to parseField.
 * parseField fills the six fields declared on GoatQueryPriceData and passes every other key to the
 * BaseRespData mapper. Nested "product_info" and "list" values go to the GoodInfo and ItemInfo
 * mappers, which are held in static fields. serialize writes this class's fields in a fixed order
 * and then lets the BaseRespData mapper add its own keys inside the same object, so the output key
 * order need not match the input.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.GoodInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GoatQueryPriceData$$JsonObjectMapper extends JsonMapper<GoatQueryPriceData> {
  /**
   * Looked up once when the class loads and used for every key this class does not declare, both
   * when parsing and when serializing.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper =
      LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<GoodInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER =
      LoganSquare.mapperFor(GoodInfo.class);
  private static final JsonMapper<GoatQueryPriceData.ItemInfo> COM_NICE_MAIN_DATA_ENUMERABLE_GOATQUERYPRICEDATA_ITEMINFO__JSONOBJECTMAPPER =
      LoganSquare.mapperFor(GoatQueryPriceData.ItemInfo.class);

  @Override
  public GoatQueryPriceData parse(JsonParser jsonParser) throws IOException {
    GoatQueryPriceData instance = new GoatQueryPriceData();
    // A fresh parser has no current token yet, so it is advanced once. When a parent mapper calls
    // this, the parser already sits on the value's first token and no step is taken.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as null, a string or an array, yields null.
    // skipChildren steps over a whole array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the FIELD_NAME token onto the value, which is where parseField expects the
      // parser to be.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on the start of an object or array it did not consume, this
      // skips to its matching end. After scalars and fully read nested values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GoatQueryPriceData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("empty_content".equals(fieldName)) {
      // getValueAsString returns the text of strings, numbers and booleans (12 becomes "12"), and
      // null for a JSON null, object or array.
      instance.emptyContent = jsonParser.getValueAsString(null);
    } else if ("product_info".equals(fieldName)) {
      instance.goodInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("list".equals(fieldName)) {
      // A JSON null or any other non-array value for "list" sets the field to null rather than to
      // an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GoatQueryPriceData.ItemInfo> collection1 = new ArrayList<GoatQueryPriceData.ItemInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GoatQueryPriceData.ItemInfo collection1Item = COM_NICE_MAIN_DATA_ENUMERABLE_GOATQUERYPRICEDATA_ITEMINFO__JSONOBJECTMAPPER.parse(jsonParser);
          // A non-object element parses to null and is still added, so the list can hold nulls.
          collection1.add(collection1Item);
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else if ("list_tab".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection2 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Example: ["x", null, "y"] gives a three-item list with null in the middle, and
          // serialize writes it back as ["x","y"].
          String collection2Item = jsonParser.getValueAsString(null);
          collection2.add(collection2Item);
        }
        instance.tabTitleList = collection2;
      } else {
        instance.tabTitleList = null;
      }
    } else if ("list_tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GoatQueryPriceData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.emptyContent != null) {
      jsonGenerator.writeStringField("empty_content", object.emptyContent);
    }
    if (object.goodInfo != null) {
      jsonGenerator.writeFieldName("product_info");
      COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.serialize(object.goodInfo, jsonGenerator, true);
    }
    List<GoatQueryPriceData.ItemInfo> lslist = object.list;
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (GoatQueryPriceData.ItemInfo lslistItem : lslist) {
        if (lslistItem != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_GOATQUERYPRICEDATA_ITEMINFO__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<String> listTabList = object.tabTitleList;
    if (listTabList != null) {
      jsonGenerator.writeFieldName("list_tab");
      jsonGenerator.writeStartArray();
      for (String listTabListItem : listTabList) {
        if (listTabListItem != null) {
          jsonGenerator.writeString(listTabListItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.tips != null) {
      jsonGenerator.writeStringField("list_tips", object.tips);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // Passing false puts the parent's keys into this object rather than a nested one, so this call
    // must come before writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
