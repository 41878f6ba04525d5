/*
 * Converts one element of a system message list between JSON and SystemMessageItemData. parse
 * enters the object and hands each key to parseField. parseField mostly goes through the setters,
 * assigns orderNum directly, and delegates content and title_attr to the StringWithStyle mapper
 * and friend_info to the FriendInfoBean mapper. serialize reads through the getters and writes
 * each key only when its value is non-null. The enabled field is never read or written here.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.io.IOException;

public final class SystemMessageItemData$$JsonObjectMapper extends JsonMapper<SystemMessageItemData> {
  /**
   * One StringWithStyle mapper serves both content and title_attr.
   */
  private static final JsonMapper<StringWithStyle> STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);
  private static final JsonMapper<SystemMessageItemData.FriendInfoBean> NICE_MAIN_CHAT_DATA_SYSTEMMESSAGEITEMDATA_FRIENDINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SystemMessageItemData.FriendInfoBean.class);

  @Override
  public SystemMessageItemData parse(JsonParser jsonParser) throws IOException {
    SystemMessageItemData instance = new SystemMessageItemData();
    // Moves forward a parser that has not read any token yet, so the item mapper also works at the
    // start of a stream.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object elements of the list array, for example null, are skipped and produce a null
    // item.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of structured values under keys not handled in parseField.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SystemMessageItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ctime".equals(fieldName)) {
      instance.setCtime(jsonParser.getValueAsString(null));
    } else if ("content".equals(fieldName)) {
      // content and title_attr are objects parsed by the StringWithStyle mapper, so a non-object
      // value there stores null.
      instance.setContent(STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("content_link_url".equals(fieldName)) {
      instance.setContentLinkUrl(jsonParser.getValueAsString(null));
    } else if ("friend_info".equals(fieldName)) {
      // A friend_info that is not an object leaves friendInfo null, because the nested mapper
      // returns null for it.
      instance.setFriendInfo(NICE_MAIN_CHAT_DATA_SYSTEMMESSAGEITEMDATA_FRIENDINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("icon".equals(fieldName)) {
      instance.setIcon(jsonParser.getValueAsString(null));
    } else if ("icon_link_url".equals(fieldName)) {
      instance.setIconLinkUrl(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("link_name".equals(fieldName)) {
      instance.setLinkName(jsonParser.getValueAsString(null));
    } else if ("link_url".equals(fieldName)) {
      instance.setLinkUrl(jsonParser.getValueAsString(null));
    } else if ("message_type".equals(fieldName)) {
      instance.setMessageType(jsonParser.getValueAsString(null));
    } else if ("nice_time".equals(fieldName)) {
      // Time values are kept as the strings received; numeric conversion of ctime happens in
      // getCtimeAsLong on the model.
      instance.setNiceTime(jsonParser.getValueAsString(null));
    } else if ("order_num".equals(fieldName)) {
      // order_num has no setter, so the value is assigned to the public field directly.
      instance.orderNum = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("title_attr".equals(fieldName)) {
      instance.setTitleAttr(STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SystemMessageItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCtime() != null) {
      jsonGenerator.writeStringField("ctime", object.getCtime());
    }
    // A nested object is written as a field name followed by a complete object from the nested
    // mapper, called with writeStartAndEnd true so it gets its own braces.
    if (object.getContent() != null) {
      jsonGenerator.writeFieldName("content");
      STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.getContent(), jsonGenerator, true);
    }
    if (object.getContentLinkUrl() != null) {
      jsonGenerator.writeStringField("content_link_url", object.getContentLinkUrl());
    }
    if (object.getFriendInfo() != null) {
      jsonGenerator.writeFieldName("friend_info");
      NICE_MAIN_CHAT_DATA_SYSTEMMESSAGEITEMDATA_FRIENDINFOBEAN__JSONOBJECTMAPPER.serialize(object.getFriendInfo(), jsonGenerator, true);
    }
    if (object.getIcon() != null) {
      jsonGenerator.writeStringField("icon", object.getIcon());
    }
    if (object.getIconLinkUrl() != null) {
      jsonGenerator.writeStringField("icon_link_url", object.getIconLinkUrl());
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getLinkName() != null) {
      jsonGenerator.writeStringField("link_name", object.getLinkName());
    }
    if (object.getLinkUrl() != null) {
      jsonGenerator.writeStringField("link_url", object.getLinkUrl());
    }
    if (object.getMessageType() != null) {
      jsonGenerator.writeStringField("message_type", object.getMessageType());
    }
    if (object.getNiceTime() != null) {
      jsonGenerator.writeStringField("nice_time", object.getNiceTime());
    }
    // orderNum is read straight from the field, matching how parseField sets it.
    String sorderNum = object.orderNum;
    if (sorderNum != null) {
      jsonGenerator.writeStringField("order_num", sorderNum);
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (object.getTitleAttr() != null) {
      jsonGenerator.writeFieldName("title_attr");
      STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.getTitleAttr(), jsonGenerator, true);
    }
    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }
    // The braces are closed only when this call opened them.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
