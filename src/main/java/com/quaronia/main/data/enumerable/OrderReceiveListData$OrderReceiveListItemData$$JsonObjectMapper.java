/*
 * Converts OrderReceiveListItemData to and from JSON using the same parse loop as the outer list
 * mapper: check for an object, then dispatch each key to parseField. "size_item" arrays are
 * delegated element by element to the SizeItemData mapper, and the other keys are read as plain
 * strings. Unlike the outer mapper, this one has no parent mapper, so keys it does not know are
 * discarded. serialize writes each non-null field and always wraps nested size items in their own
 * braces.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.OrderReceiveListData.OrderReceiveListItemData;
import com.quaronia.main.data.enumerable.OrderReceiveListData.SizeItemData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class OrderReceiveListData$OrderReceiveListItemData$$JsonObjectMapper extends JsonMapper<OrderReceiveListItemData> {
  /**
   * Shared mapper for each element of the "size_item" array, used when parsing and when
   * serializing.
   */
  private static final JsonMapper<SizeItemData> COM_NICE_MAIN_DATA_ENUMERABLE_ORDERRECEIVELISTDATA_SIZEITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SizeItemData.class);

  @Override
  public OrderReceiveListItemData parse(JsonParser jsonParser) throws IOException {
    OrderReceiveListItemData instance = new OrderReceiveListItemData();
    // Advances a fresh parser onto its first token so the object check below has something to
    // test.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or scalar in place of an item yields null, which the caller adds to its list as
    // is.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any unread nested structure left behind by an ignored key, so the loop stays aligned
      // on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderReceiveListItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys with no branch here fall through silently and are dropped. Numbers are kept as text, so
    // "total": 12 gives bidOrderText "12".
    if ("total".equals(fieldName)) {
      instance.bidOrderText = jsonParser.getValueAsString(null);
    } else if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.goodsId = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.goodsName = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("size_item".equals(fieldName)) {
      // Anything but an array under size_item sets list to null. An array is read element by
      // element until its END_ARRAY, which leaves the parser on that token for the skipChildren
      // call in parse.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SizeItemData> list = new ArrayList<SizeItemData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_NICE_MAIN_DATA_ENUMERABLE_ORDERRECEIVELISTDATA_SIZEITEMDATA__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.list = list;
      } else {
        instance.list = null;
      }
    } else if ("sku".equals(fieldName)) {
      instance.sku = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(OrderReceiveListItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bidOrderText != null) {
      jsonGenerator.writeStringField("total", object.bidOrderText);
    }
    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }
    if (object.goodsId != null) {
      jsonGenerator.writeStringField("id", object.goodsId);
    }
    if (object.goodsName != null) {
      jsonGenerator.writeStringField("name", object.goodsName);
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    List<SizeItemData> lslist = object.list;
    if (lslist != null) {
      // The Java field is named list but is written under the key size_item, matching the key that
      // parseField reads.
      jsonGenerator.writeFieldName("size_item");
      jsonGenerator.writeStartArray();
      for (SizeItemData lslistItem : lslist) {
        // Null elements are skipped rather than written as JSON null.
        if (lslistItem != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_ORDERRECEIVELISTDATA_SIZEITEMDATA__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.sku != null) {
      jsonGenerator.writeStringField("sku", object.sku);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
