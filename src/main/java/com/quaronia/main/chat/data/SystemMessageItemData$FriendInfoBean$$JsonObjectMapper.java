/*
 * Reads and writes the friend_info object inside a system message item: avatar, id and name as
 * strings, and is_verified as a boolean through YesNoConverter. parse enters the object, sends
 * each key through parseField and skips the rest. serialize writes the non-null strings and passes
 * verified to the converter on every call.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SystemMessageItemData$FriendInfoBean$$JsonObjectMapper extends JsonMapper<SystemMessageItemData.FriendInfoBean> {
  /**
   * A converter instance used for is_verified in both directions.
   */
  protected static final YesNoConverter YESNOCONVERTER = new YesNoConverter();

  @Override
  public SystemMessageItemData.FriendInfoBean parse(JsonParser jsonParser) throws IOException {
    SystemMessageItemData.FriendInfoBean instance = new SystemMessageItemData.FriendInfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A friend_info of JSON null or any non-object is skipped, which leaves the item's friendInfo
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SystemMessageItemData.FriendInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("is_verified".equals(fieldName)) {
      // The converter's Boolean result is unboxed into the primitive verified field.
      instance.verified = YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SystemMessageItemData.FriendInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Strings are written only when non-null, so an instance with only name set writes name plus
    // whatever the converter writes for is_verified.
    String scom_nice_main_chat_data_SystemMessageItemData_FriendInfoBean_a = object.avatar;
    if (scom_nice_main_chat_data_SystemMessageItemData_FriendInfoBean_a != null) {
      jsonGenerator.writeStringField("avatar", scom_nice_main_chat_data_SystemMessageItemData_FriendInfoBean_a);
    }
    scom_nice_main_chat_data_SystemMessageItemData_FriendInfoBean_a = object.id;
    if (scom_nice_main_chat_data_SystemMessageItemData_FriendInfoBean_a != null) {
      jsonGenerator.writeStringField("id", scom_nice_main_chat_data_SystemMessageItemData_FriendInfoBean_a);
    }
    // verified comes between id and name in the output order and has no null check, because a
    // primitive cannot be null.
    YESNOCONVERTER.serialize(object.verified, "is_verified", true, jsonGenerator);
    scom_nice_main_chat_data_SystemMessageItemData_FriendInfoBean_a = object.name;
    if (scom_nice_main_chat_data_SystemMessageItemData_FriendInfoBean_a != null) {
      jsonGenerator.writeStringField("name", scom_nice_main_chat_data_SystemMessageItemData_FriendInfoBean_a);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
