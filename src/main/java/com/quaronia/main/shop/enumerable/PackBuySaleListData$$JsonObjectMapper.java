/*
 * Converts PackBuySaleListData to and from JSON with a streaming Jackson parser and generator.
 * parse walks the fields of one object and hands each name to parseField. parseField fills header
 * and list through the nested Header and ListItem mappers, reads nextkey as an int, and passes
 * every other name to the BaseRespData mapper. serialize writes the same keys back, then lets the
 * BaseRespData mapper append its own fields inside the same braces. The three mappers are looked
 * up once, when the class loads, and shared by every call.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PackBuySaleListData$$JsonObjectMapper extends JsonMapper<PackBuySaleListData> {
  /**
   * Handles the inherited BaseRespData fields. It is called with writeStartAndEnd false, so its
   * fields land inside this object's braces, and it receives any key this class does not handle.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<PackBuySaleListData.Header> com_quaronia_main_shop_enumerable_PackBuySaleListData_Header__JSONOBJECTMAPPER = LoganSquare.mapperFor(PackBuySaleListData.Header.class);
  private static final JsonMapper<PackBuySaleListData.ListItem> com_quaronia_main_shop_enumerable_PackBuySaleListData_ListItem__JSONOBJECTMAPPER = LoganSquare.mapperFor(PackBuySaleListData.ListItem.class);

  @Override
  public PackBuySaleListData parse(JsonParser jsonParser) throws IOException {
    PackBuySaleListData instance = new PackBuySaleListData();
    // A fresh parser has no current token yet, so it is advanced once. A parser already sitting on
    // this object's START_OBJECT, as when a parent mapper calls in, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, yields null rather than an
    // empty instance. An array is skipped whole; a scalar is not a container, so skipChildren
    // leaves it in place.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and one nextToken puts the parser on that field's
    // value before parseField reads it.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String s = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, s, jsonParser);
      // If parseField left the parser on the start of an object or array it did not read, such as
      // a nested value under an unknown key, this moves to its end so the next token is the next
      // field name. After a scalar read or a nested mapper call it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void serialize(PackBuySaleListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null members are left out rather than written as JSON null, and a missing key parses back to
    // null.
    if (object.getHeader() != null) {
      jsonGenerator.writeFieldName("header");
      com_quaronia_main_shop_enumerable_PackBuySaleListData_Header__JSONOBJECTMAPPER.serialize(object.getHeader(), jsonGenerator, true);
    }
    List<PackBuySaleListData.ListItem> lslist = object.getList();
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (PackBuySaleListData.ListItem lslistItem : lslist) {
        // Null entries are dropped, so a list of three with one null is written as a two-element
        // array.
        if (lslistItem != null) {
          com_quaronia_main_shop_enumerable_PackBuySaleListData_ListItem__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // nextkey is a primitive int, so it is always written, as 0 when never set.
    jsonGenerator.writeNumberField("nextkey", object.getNextKey());
    // Parent fields are written after this class's own fields. Passing false keeps the parent
    // mapper from opening a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(PackBuySaleListData object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("header".equals(fieldName)) {
      object.setHeader(com_quaronia_main_shop_enumerable_PackBuySaleListData_Header__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("list".equals(fieldName)) {
      // Only a JSON array builds a list; JSON null or any other value sets the list to null, and
      // an empty array gives an empty list. The ListItem mapper returns null for a non-object
      // element, so the parsed list can hold nulls.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PackBuySaleListData.ListItem> collection = new ArrayList<PackBuySaleListData.ListItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(com_quaronia_main_shop_enumerable_PackBuySaleListData_ListItem__JSONOBJECTMAPPER.parse(jsonParser));
        }
        object.setList(collection);
      } else {
        object.setList(null);
      }
    } else if ("nextkey".equals(fieldName)) {
      // getValueAsInt gives 0 for a value it cannot turn into an int, such as JSON null or an
      // object.
      object.setNextKey(jsonParser.getValueAsInt());
    } else {
      // Unknown keys fall through to the BaseRespData mapper, and parse then skips any nested
      // value it leaves unread.
      parentObjectMapper.parseField(object, fieldName, jsonParser);
    }
  }
}
