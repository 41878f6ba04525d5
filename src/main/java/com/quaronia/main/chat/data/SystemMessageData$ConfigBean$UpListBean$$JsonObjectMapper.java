/*
 * Reads and writes the leaf objects of up_list, each holding three optional strings: link_url,
 * name and type. parse enters an object, passes each key to parseField and skips the rest, and
 * serialize writes only the non-null strings.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SystemMessageData$ConfigBean$UpListBean$$JsonObjectMapper extends JsonMapper<SystemMessageData.ConfigBean.UpListBean> {
  @Override
  public SystemMessageData.ConfigBean.UpListBean parse(JsonParser jsonParser) throws IOException {
    SystemMessageData.ConfigBean.UpListBean instance = new SystemMessageData.ConfigBean.UpListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null or non-object element returns null after being skipped, and the ButtonListBean mapper
    // stores that null in its list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Throws away any object or array under a key that parseField ignores, because no nested
      // mapper exists here to consume it.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SystemMessageData.ConfigBean.UpListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than these three are ignored. Values come from getValueAsString(null), so a
    // number such as 5 becomes "5" and a JSON null becomes null.
    if ("link_url".equals(fieldName)) {
      instance.linkUrl = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SystemMessageData.ConfigBean.UpListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Fields are written in the order link_url, name, type, each only when non-null, so an
    // instance with all three null gives {} when wrapped.
    String scom_nice_main_chat_data_SystemMessageData_ConfigBean_UpListBean_l = object.linkUrl;
    if (scom_nice_main_chat_data_SystemMessageData_ConfigBean_UpListBean_l != null) {
      jsonGenerator.writeStringField("link_url", scom_nice_main_chat_data_SystemMessageData_ConfigBean_UpListBean_l);
    }
    scom_nice_main_chat_data_SystemMessageData_ConfigBean_UpListBean_l = object.name;
    if (scom_nice_main_chat_data_SystemMessageData_ConfigBean_UpListBean_l != null) {
      jsonGenerator.writeStringField("name", scom_nice_main_chat_data_SystemMessageData_ConfigBean_UpListBean_l);
    }
    scom_nice_main_chat_data_SystemMessageData_ConfigBean_UpListBean_l = object.type;
    if (scom_nice_main_chat_data_SystemMessageData_ConfigBean_UpListBean_l != null) {
      jsonGenerator.writeStringField("type", scom_nice_main_chat_data_SystemMessageData_ConfigBean_UpListBean_l);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
