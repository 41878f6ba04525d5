/*
 * Reads and writes one entry of a config's button_list: four string keys plus an up_list array
 * whose elements go through the UpListBean mapper. parse enters the object, sends each key to
 * parseField and skips any value left unread. serialize writes each non-null string and the
 * up_list array, then closes the object if it opened it.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SystemMessageData$ConfigBean$ButtonListBean$$JsonObjectMapper extends JsonMapper<SystemMessageData.ConfigBean.ButtonListBean> {
  /**
   * A shared static mapper for up_list elements, used by both parseField and serialize.
   */
  private static final JsonMapper<SystemMessageData.ConfigBean.UpListBean> NICE_MAIN_CHAT_DATA_SYSTEMMESSAGEDATA_CONFIGBEAN_UPLISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SystemMessageData.ConfigBean.UpListBean.class);

  @Override
  public SystemMessageData.ConfigBean.ButtonListBean parse(JsonParser jsonParser) throws IOException {
    SystemMessageData.ConfigBean.ButtonListBean instance = new SystemMessageData.ConfigBean.ButtonListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A button_list element that is not an object, such as null, returns null here and becomes a
    // null entry in the caller's list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested values of keys that parseField ignores, so for {"x":{...},"name":"a"} the
      // loop still reaches name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SystemMessageData.ConfigBean.ButtonListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each string is read with getValueAsString(null), so a JSON null or a structured value leaves
    // the field null and a number arrives as its text.
    if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("link_url".equals(fieldName)) {
      instance.linkUrl = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("up_list".equals(fieldName)) {
      // up_list is read only when it is an array; any other value sets upList to null, and each
      // non-object element inside it adds a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SystemMessageData.ConfigBean.UpListBean> list = new ArrayList<SystemMessageData.ConfigBean.UpListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SystemMessageData.ConfigBean.UpListBean raw_item = NICE_MAIN_CHAT_DATA_SYSTEMMESSAGEDATA_CONFIGBEAN_UPLISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(raw_item);
        }
        instance.upList = list;
      } else {
        instance.upList = null;
      }
    }
  }

  /**
   * When writeStartAndEnd is false, the fields are written into an object the caller has already
   * opened.
   */
  @Override
  public void serialize(SystemMessageData.ConfigBean.ButtonListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String scom_nice_main_chat_data_SystemMessageData_ConfigBean_ButtonListBean_i = object.icon;
    if (scom_nice_main_chat_data_SystemMessageData_ConfigBean_ButtonListBean_i != null) {
      jsonGenerator.writeStringField("icon", scom_nice_main_chat_data_SystemMessageData_ConfigBean_ButtonListBean_i);
    }
    scom_nice_main_chat_data_SystemMessageData_ConfigBean_ButtonListBean_i = object.linkUrl;
    if (scom_nice_main_chat_data_SystemMessageData_ConfigBean_ButtonListBean_i != null) {
      jsonGenerator.writeStringField("link_url", scom_nice_main_chat_data_SystemMessageData_ConfigBean_ButtonListBean_i);
    }
    scom_nice_main_chat_data_SystemMessageData_ConfigBean_ButtonListBean_i = object.name;
    if (scom_nice_main_chat_data_SystemMessageData_ConfigBean_ButtonListBean_i != null) {
      jsonGenerator.writeStringField("name", scom_nice_main_chat_data_SystemMessageData_ConfigBean_ButtonListBean_i);
    }
    scom_nice_main_chat_data_SystemMessageData_ConfigBean_ButtonListBean_i = object.type;
    if (scom_nice_main_chat_data_SystemMessageData_ConfigBean_ButtonListBean_i != null) {
      jsonGenerator.writeStringField("type", scom_nice_main_chat_data_SystemMessageData_ConfigBean_ButtonListBean_i);
    }
    List<SystemMessageData.ConfigBean.UpListBean> lnice_main_chat_data_system_message_data_config_up_list_bean_ = object.upList;
    // A null upList leaves out the key, and null entries are dropped, so a list read with nulls in
    // it is written back shorter.
    if (lnice_main_chat_data_system_message_data_config_up_list_bean_ != null) {
      jsonGenerator.writeFieldName("up_list");
      jsonGenerator.writeStartArray();
      for (SystemMessageData.ConfigBean.UpListBean raw_item : lnice_main_chat_data_system_message_data_config_up_list_bean_) {
        if (raw_item != null) {
          NICE_MAIN_CHAT_DATA_SYSTEMMESSAGEDATA_CONFIGBEAN_UPLISTBEAN__JSONOBJECTMAPPER.serialize(raw_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
