/*
 * Converts MyPromiseSellListData to and from JSON. parse reads one object field by field.
 * parseField fills the button tip through the StorageTabBean.ButtonTip mapper and the storage list
 * through the StorageListBean mapper, and sends every other field name to the BaseNextKeyListPojo
 * mapper. serialize writes the tip and the list when they are not null, then has the base mapper
 * add its inherited fields inside the same object.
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

public final class MyPromiseSellListData$$JsonObjectMapper extends JsonMapper<MyPromiseSellListData> {
  private static final JsonMapper<StorageListBean> storageListMapper = LoganSquare.mapperFor(StorageListBean.class);
  private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<StorageTabBean.ButtonTip> buttonTipMapper = LoganSquare.mapperFor(StorageTabBean.ButtonTip.class);

  @Override
  public MyPromiseSellListData parse(JsonParser jsonParser) throws IOException {
    MyPromiseSellListData instance = new MyPromiseSellListData();
    // A fresh parser is moved onto its first token before checking that it is an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped and produces null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField left unread, so the loop lands on the next field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyPromiseSellListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("button_tips".equals(fieldName)) {
      // The tip mapper returns null when the value is JSON null or is not an object, which sets
      // the field to null.
      instance.buttonTip = buttonTipMapper.parse(jsonParser);
    } else if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<StorageListBean> list = new ArrayList<StorageListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Elements that are not objects are stored as null entries.
          list.add(storageListMapper.parse(jsonParser));
        }
        instance.storageList = list;
      } else {
        // A value that is not an array, such as null, sets the list to null.
        instance.storageList = null;
      }
    } else {
      baseMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MyPromiseSellListData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    if (object.buttonTip != null) {
      generator.writeFieldName("button_tips");
      // Passing true makes the tip mapper wrap the tip in its own braces as the value of
      // button_tips.
      buttonTipMapper.serialize(object.buttonTip, generator, true);
    }

    List<StorageListBean> lslist = object.storageList;
    if (lslist != null) {
      generator.writeFieldName("list");
      generator.writeStartArray();
      for (StorageListBean lslistItem : lslist) {
        // Null entries are skipped when writing.
        if (lslistItem != null) {
          storageListMapper.serialize(lslistItem, generator, true);
        }
      }
      generator.writeEndArray();
    }

    // Passing false adds the inherited fields to this object rather than nesting them.
    baseMapper.serialize(object, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
