/*
 * Reads and writes the JSON object behind SystemMessageData using Jackson streaming calls. parse
 * walks the object and hands each key to parseField. parseField fills config through the
 * ConfigBean mapper, builds items from the "list" array through the SystemMessageItemData mapper,
 * and passes every other key to the BaseNextKeyListPojo mapper for the inherited fields. serialize
 * writes config and list only when they are non-null, then lets the base mapper add its fields
 * inside the same object.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SystemMessageData$$JsonObjectMapper extends JsonMapper<SystemMessageData> {
  private static final JsonMapper<BaseNextKeyListPojo> BASE_NEXT_KEY_LIST_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<SystemMessageItemData> SYSTEMMESSAGEITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SystemMessageItemData.class);
  private static final JsonMapper<SystemMessageData.ConfigBean> NICE_MAIN_CHAT_DATA_SYSTEMMESSAGEDATA_CONFIGBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SystemMessageData.ConfigBean.class);

  @Override
  public SystemMessageData parse(JsonParser jsonParser) throws IOException {
    SystemMessageData instance = new SystemMessageData();
    // A parser at the very start of input has no current token yet, so it is moved forward once
    // onto what should be START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField returns, skipChildren steps past any object or array value it left
      // unread, such as one under an unknown key, so the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SystemMessageData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("config".equals(fieldName)) {
      instance.config = NICE_MAIN_CHAT_DATA_SYSTEMMESSAGEDATA_CONFIGBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SystemMessageItemData> list = new ArrayList<SystemMessageItemData>();
        // Each array element goes through the item mapper, so an element that is not an object
        // adds a null entry, which serialize later drops.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SystemMessageItemData raw_item = SYSTEMMESSAGEITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(raw_item);
        }
        instance.items = list;
      } else {
        // A "list" value that is not an array sets items to null; an empty array gives an empty
        // list instead.
        instance.items = null;
      }
    } else {
      BASE_NEXT_KEY_LIST_POJO__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SystemMessageData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.config != null) {
      jsonGenerator.writeFieldName("config");
      NICE_MAIN_CHAT_DATA_SYSTEMMESSAGEDATA_CONFIGBEAN__JSONOBJECTMAPPER.serialize(object.config, jsonGenerator, true);
    }
    List<SystemMessageItemData> lnice_main_chat_data_system_message_item_data_ = object.items;
    if (lnice_main_chat_data_system_message_item_data_ != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (SystemMessageItemData raw_item : lnice_main_chat_data_system_message_item_data_) {
        if (raw_item != null) {
          SYSTEMMESSAGEITEMDATA__JSONOBJECTMAPPER.serialize(raw_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Called with writeStartAndEnd false so the base fields are written inside this object's
    // braces, after config and list.
    BASE_NEXT_KEY_LIST_POJO__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
