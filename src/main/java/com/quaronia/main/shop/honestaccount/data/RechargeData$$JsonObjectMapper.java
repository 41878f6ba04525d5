/*
 * Converts RechargeData to and from JSON through LoganSquare on Jackson's streaming parser. parse
 * walks one object and hands each field to parseField. parseField reads the "data" array into
 * items through the item mapper and passes every other field to the base-response mapper, so
 * inherited fields are filled too. serialize writes items under "data", then lets the base mapper
 * add its fields inside the same object.
 */
package com.quaronia.main.shop.honestaccount.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RechargeData$$JsonObjectMapper extends JsonMapper<RechargeData> {
  /**
   * Both mappers are looked up once, when the class loads, and are reused for every call.
   */
  private static final JsonMapper<BaseResponsePojo> COM_NICE_COMMON_DATA_JSONPOJO_BASERESPONSEPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseResponsePojo.class);
  private static final JsonMapper<RechargeData.RechargeItem> COM_NICE_MAIN_SHOP_HONESTACCOUNT_DATA_RECHARGEDATA_RECHARGEITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(RechargeData.RechargeItem.class);

  @Override
  public RechargeData parse(JsonParser jsonParser) throws IOException {
    RechargeData instance = new RechargeData();
    // A fresh parser has no current token yet, so it steps once to reach the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a top-level array or scalar, is skipped and gives
    // null, not an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves to its value and parses it. skipChildren then jumps past
    // any nested object or array that parseField left unread, so unknown fields do not derail the
    // loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RechargeData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A value that is not an array, including JSON null, sets items to null rather than to an
      // empty list. Example: "data":[] gives an empty list, and "data":null gives null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RechargeData.RechargeItem> collection1 = new ArrayList<RechargeData.RechargeItem>();
        // Each element goes through the item mapper, which returns null for elements that are not
        // objects; those nulls are still added to the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RechargeData.RechargeItem item = COM_NICE_MAIN_SHOP_HONESTACCOUNT_DATA_RECHARGEDATA_RECHARGEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item);
        }
        instance.items = collection1;
      } else {
        instance.items = null;
      }
    } else {
      COM_NICE_COMMON_DATA_JSONPOJO_BASERESPONSEPOJO__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RechargeData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list omits the "data" key entirely. Null elements inside the list are skipped, so a
    // list [a, null] is written as a one-element array.
    java.util.List<RechargeData.RechargeItem> lslocalitems = object.items;
    if (lslocalitems != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (RechargeData.RechargeItem lslocalitemsElement : lslocalitems) {
        if (lslocalitemsElement != null) {
          COM_NICE_MAIN_SHOP_HONESTACCOUNT_DATA_RECHARGEDATA_RECHARGEITEM__JSONOBJECTMAPPER.serialize(lslocalitemsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false stops the base mapper from opening or closing its own object, so its fields
    // land beside "data" in the same object.
    COM_NICE_COMMON_DATA_JSONPOJO_BASERESPONSEPOJO__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
