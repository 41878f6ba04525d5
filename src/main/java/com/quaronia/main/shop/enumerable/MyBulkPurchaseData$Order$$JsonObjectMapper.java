/*
 * Converts MyBulkPurchaseData.Order to and from JSON. parse reads one object field by field
 * through parseField, which fills the button list, the cover strings, id, name and the size list.
 * Field names it does not know are left alone, and their values are skipped. Button and size
 * entries go through the ButtonInfo and SizeItem mappers, so each array element is parsed and
 * written as its own object. serialize mirrors parseField and writes only the fields that are not
 * null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.ButtonInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MyBulkPurchaseData$Order$$JsonObjectMapper extends JsonMapper<MyBulkPurchaseData.Order> {
  /**
   * Both mappers are looked up once and shared across all calls.
   */
  private static final JsonMapper<ButtonInfo> buttonInfoMapper = LoganSquare.mapperFor(ButtonInfo.class);
  private static final JsonMapper<MyBulkPurchaseData.SizeItem> sizeItemMapper = LoganSquare.mapperFor(MyBulkPurchaseData.SizeItem.class);

  @Override
  public MyBulkPurchaseData.Order parse(JsonParser jsonParser) throws IOException {
    MyBulkPurchaseData.Order instance = new MyBulkPurchaseData.Order();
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
      // For a field name parseField does not match, this skips the whole value, even a nested
      // object, so unknown keys never throw the loop off.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyBulkPurchaseData.Order instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("button_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ButtonInfo> list = new ArrayList<ButtonInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object, such as null, becomes a null entry in the list.
          list.add(buttonInfoMapper.parse(jsonParser));
        }
        instance.buttonList = list;
      } else {
        // Any value that is not an array sets the field to null.
        instance.buttonList = null;
      }
    } else if ("cover".equals(fieldName)) {
      // getValueAsString returns the text of a scalar and null for JSON null or a nested object or
      // array; a number such as 320 is stored as "320".
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("cover_320".equals(fieldName)) {
      instance.cover320 = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("size_item".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MyBulkPurchaseData.SizeItem> list = new ArrayList<MyBulkPurchaseData.SizeItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(sizeItemMapper.parse(jsonParser));
        }
        instance.sizeItems = list;
      } else {
        instance.sizeItems = null;
      }
    }
  }

  @Override
  public void serialize(MyBulkPurchaseData.Order object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    List<ButtonInfo> lslist = object.buttonList;
    // A null list leaves out button_list entirely, while an empty list is written as [].
    if (lslist != null) {
      generator.writeFieldName("button_list");
      generator.writeStartArray();
      for (ButtonInfo lslistItem : lslist) {
        // Null elements are skipped, so a parse followed by serialize can shorten a list that held
        // non-object entries.
        if (lslistItem != null) {
          buttonInfoMapper.serialize(lslistItem, generator, true);
        }
      }
      generator.writeEndArray();
    }

    if (object.cover != null) {
      generator.writeStringField("cover", object.cover);
    }

    if (object.cover320 != null) {
      generator.writeStringField("cover_320", object.cover320);
    }

    if (object.id != null) {
      generator.writeStringField("id", object.id);
    }

    if (object.name != null) {
      generator.writeStringField("name", object.name);
    }

    List<MyBulkPurchaseData.SizeItem> lslist1 = object.sizeItems;
    // Written after the string fields, following the same pattern as button_list, with null
    // entries skipped.
    if (lslist1 != null) {
      generator.writeFieldName("size_item");
      generator.writeStartArray();
      for (MyBulkPurchaseData.SizeItem lslistItem : lslist1) {
        if (lslistItem != null) {
          sizeItemMapper.serialize(lslistItem, generator, true);
        }
      }
      generator.writeEndArray();
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
