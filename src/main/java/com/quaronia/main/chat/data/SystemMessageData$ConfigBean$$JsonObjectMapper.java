/*
 * Converts the config object of a system message to and from JSON. parse moves into the object,
 * sends each key through parseField and skips whatever parseField leaves unread. String keys are
 * copied with getValueAsString, setting_value goes through YesNoConverter into a boolean, and
 * button_list is built one element at a time with the ButtonListBean mapper. serialize writes the
 * button list and each string only when non-null, while setting_value is handed to the converter
 * on every call because a primitive boolean has no null state. Keys not matched in parseField are
 * ignored on read.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SystemMessageData$ConfigBean$$JsonObjectMapper extends JsonMapper<SystemMessageData.ConfigBean> {
  /**
   * One converter instance is shared by parse and serialize for the setting_value key.
   */
  protected static final YesNoConverter YESNOCONVERTER = new YesNoConverter();

  /**
   * Looked up once from LoganSquare and reused for every button_list element in both directions.
   */
  private static final JsonMapper<SystemMessageData.ConfigBean.ButtonListBean> NICE_MAIN_CHAT_DATA_SYSTEMMESSAGEDATA_CONFIGBEAN_BUTTONLISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SystemMessageData.ConfigBean.ButtonListBean.class);

  @Override
  public SystemMessageData.ConfigBean parse(JsonParser jsonParser) throws IOException {
    SystemMessageData.ConfigBean instance = new SystemMessageData.ConfigBean();
    // Moves a parser that has not read any token yet onto the first one, so this mapper works both
    // on a raw stream and in the middle of one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, for example config set to JSON null, is skipped and the
    // method returns null, which leaves the caller's field null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes the rest of any nested object or array that parseField did not read, so unknown
      // keys with structured values do not throw the loop off.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SystemMessageData.ConfigBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("button_list".equals(fieldName)) {
      // Only a JSON array fills buttonList. A null or any other value sets it to null, so a
      // missing key and a null value both read as null, while [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SystemMessageData.ConfigBean.ButtonListBean> list = new ArrayList<SystemMessageData.ConfigBean.ButtonListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SystemMessageData.ConfigBean.ButtonListBean raw_item = NICE_MAIN_CHAT_DATA_SYSTEMMESSAGEDATA_CONFIGBEAN_BUTTONLISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(raw_item);
        }
        instance.buttonList = list;
      } else {
        instance.buttonList = null;
      }
    } else if ("tip".equals(fieldName)) {
      // getValueAsString(null) returns numbers and booleans as their text and returns null for
      // JSON null, objects or arrays, so tip never holds a nested value.
      instance.tip = jsonParser.getValueAsString(null);
    } else if ("message_type".equals(fieldName)) {
      instance.messageType = jsonParser.getValueAsString(null);
    } else if ("setting_link_url".equals(fieldName)) {
      instance.settingLinkUrl = jsonParser.getValueAsString(null);
    } else if ("setting_name".equals(fieldName)) {
      instance.settingName = jsonParser.getValueAsString(null);
    } else if ("setting_value".equals(fieldName)) {
      // YesNoConverter turns the raw value into a Boolean, which is then unboxed into the
      // primitive field.
      instance.settingValue = YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("tip_sub_title".equals(fieldName)) {
      instance.tipSubTitle = jsonParser.getValueAsString(null);
    } else if ("tip_title".equals(fieldName)) {
      instance.tipTitle = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("right_bar_title".equals(fieldName)) {
      instance.rightBarTitle = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SystemMessageData.ConfigBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SystemMessageData.ConfigBean.ButtonListBean> lnice_main_chat_data_system_message_data_config_button_list_bean_ = object.buttonList;
    // A null list writes no button_list key at all. Null elements inside a list are skipped, so a
    // list like [a, null, b] is written as two objects.
    if (lnice_main_chat_data_system_message_data_config_button_list_bean_ != null) {
      jsonGenerator.writeFieldName("button_list");
      jsonGenerator.writeStartArray();
      for (SystemMessageData.ConfigBean.ButtonListBean raw_item : lnice_main_chat_data_system_message_data_config_button_list_bean_) {
        if (raw_item != null) {
          NICE_MAIN_CHAT_DATA_SYSTEMMESSAGEDATA_CONFIGBEAN_BUTTONLISTBEAN__JSONOBJECTMAPPER.serialize(raw_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String scom_nice_main_chat_data_SystemMessageData_ConfigBean_n = object.tip;
    if (scom_nice_main_chat_data_SystemMessageData_ConfigBean_n != null) {
      jsonGenerator.writeStringField("tip", scom_nice_main_chat_data_SystemMessageData_ConfigBean_n);
    }
    scom_nice_main_chat_data_SystemMessageData_ConfigBean_n = object.messageType;
    if (scom_nice_main_chat_data_SystemMessageData_ConfigBean_n != null) {
      jsonGenerator.writeStringField("message_type", scom_nice_main_chat_data_SystemMessageData_ConfigBean_n);
    }
    scom_nice_main_chat_data_SystemMessageData_ConfigBean_n = object.settingLinkUrl;
    if (scom_nice_main_chat_data_SystemMessageData_ConfigBean_n != null) {
      jsonGenerator.writeStringField("setting_link_url", scom_nice_main_chat_data_SystemMessageData_ConfigBean_n);
    }
    scom_nice_main_chat_data_SystemMessageData_ConfigBean_n = object.settingName;
    if (scom_nice_main_chat_data_SystemMessageData_ConfigBean_n != null) {
      jsonGenerator.writeStringField("setting_name", scom_nice_main_chat_data_SystemMessageData_ConfigBean_n);
    }
    // Unlike the string keys, setting_value has no null guard. It is passed to YesNoConverter on
    // every call with writeFieldNameForObject true, and what appears for the key is left to the
    // converter.
    YESNOCONVERTER.serialize(object.settingValue, "setting_value", true, jsonGenerator);
    scom_nice_main_chat_data_SystemMessageData_ConfigBean_n = object.tipSubTitle;
    if (scom_nice_main_chat_data_SystemMessageData_ConfigBean_n != null) {
      jsonGenerator.writeStringField("tip_sub_title", scom_nice_main_chat_data_SystemMessageData_ConfigBean_n);
    }
    scom_nice_main_chat_data_SystemMessageData_ConfigBean_n = object.tipTitle;
    if (scom_nice_main_chat_data_SystemMessageData_ConfigBean_n != null) {
      jsonGenerator.writeStringField("tip_title", scom_nice_main_chat_data_SystemMessageData_ConfigBean_n);
    }
    scom_nice_main_chat_data_SystemMessageData_ConfigBean_n = object.title;
    if (scom_nice_main_chat_data_SystemMessageData_ConfigBean_n != null) {
      jsonGenerator.writeStringField("title", scom_nice_main_chat_data_SystemMessageData_ConfigBean_n);
    }
    scom_nice_main_chat_data_SystemMessageData_ConfigBean_n = object.rightBarTitle;
    if (scom_nice_main_chat_data_SystemMessageData_ConfigBean_n != null) {
      jsonGenerator.writeStringField("right_bar_title", scom_nice_main_chat_data_SystemMessageData_ConfigBean_n);
    }
    scom_nice_main_chat_data_SystemMessageData_ConfigBean_n = object.type;
    if (scom_nice_main_chat_data_SystemMessageData_ConfigBean_n != null) {
      jsonGenerator.writeStringField("type", scom_nice_main_chat_data_SystemMessageData_ConfigBean_n);
    }
    // The closing brace is written only when the caller asked for the opening one, which keeps the
    // object balanced when another mapper embeds it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
