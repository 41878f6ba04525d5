/*
 * Converts TabInfo to and from JSON. It has two nested arrays whose elements go to the ButtonItem
 * and DescItem mappers, plus a plain "title" string. parse walks the object's keys and lets
 * parseField build each list. serialize writes the lists as arrays, skipping null entries, and
 * then writes the title. The element mappers are fetched once at class load and shared by all
 * calls.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuDealActionData$TabInfo$$JsonObjectMapper extends JsonMapper<SkuDealActionData.TabInfo> {
  /**
   * Element mappers are reused for every array entry in both directions.
   */
  private static final JsonMapper<SkuDealActionData.DescItem> DESC_ITEM_MAPPER = LoganSquare.mapperFor(SkuDealActionData.DescItem.class);
  private static final JsonMapper<SkuDealActionData.ButtonItem> BUTTON_ITEM_MAPPER = LoganSquare.mapperFor(SkuDealActionData.ButtonItem.class);

  @Override
  public SkuDealActionData.TabInfo parse(JsonParser jsonParser) throws IOException {
    SkuDealActionData.TabInfo instance = new SkuDealActionData.TabInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input yields null, so a tab given as JSON null becomes a null list entry in the
    // caller.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned when a value such as an unknown key's object was not consumed.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDealActionData.TabInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("button_list".equals(fieldName)) {
      // Only a real array builds a list. Null or any other value sets buttonItemList to null,
      // while [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDealActionData.ButtonItem> list = new ArrayList<SkuDealActionData.ButtonItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The element parse ends on the element's closing token, or on a scalar it skipped. The
          // loop condition's nextToken then moves to the next element or to END_ARRAY.
          list.add(BUTTON_ITEM_MAPPER.parse(jsonParser));
        }
        instance.buttonItemList = list;
      } else {
        instance.buttonItemList = null;
      }
    } else if ("price_list".equals(fieldName)) {
      // "price_list" fills descList, whose size SkuDealActionData reads through getDescSize.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDealActionData.DescItem> list = new ArrayList<SkuDealActionData.DescItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(DESC_ITEM_MAPPER.parse(jsonParser));
        }
        instance.descList = list;
      } else {
        instance.descList = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDealActionData.TabInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list omits the key. Null elements are left out, so a parsed [null, {...}] is written
    // back with one element.
    List<SkuDealActionData.ButtonItem> lslist = object.buttonItemList;
    if(lslist != null) {
      jsonGenerator.writeFieldName("button_list");
      jsonGenerator.writeStartArray();

      for(SkuDealActionData.ButtonItem lstring : lslist) {
        if(lstring != null) BUTTON_ITEM_MAPPER.serialize(lstring, jsonGenerator, true);
      }

      jsonGenerator.writeEndArray();
    }
    List<SkuDealActionData.DescItem> lslist2 = object.descList;
    if(lslist2 != null) {
      jsonGenerator.writeFieldName("price_list");
      jsonGenerator.writeStartArray();

      for(SkuDealActionData.DescItem lstring : lslist2) {
        if(lstring != null) DESC_ITEM_MAPPER.serialize(lstring, jsonGenerator, true);
      }

      jsonGenerator.writeEndArray();
    }
    // The title is written last, and only when non-null.
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
