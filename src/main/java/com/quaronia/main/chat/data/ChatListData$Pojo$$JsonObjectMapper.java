/*
 * Converts one chat list entry between its JSON form and ChatListData.Pojo. Scalar keys are read
 * directly, the is_read and system_push_notice flags go through YesNoConverter, and group_info,
 * friend_info, share_info and extra are delegated to the mappers of their nested types.
 * ChatListData.fromPojo then copies the parsed Pojo into the flat ChatListData used by the rest of
 * the chat code. serialize writes every primitive field and only the non-null strings and nested
 * objects.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class ChatListData$Pojo$$JsonObjectMapper extends JsonMapper<ChatListData.Pojo> {
  /**
   * Shared by the two flag fields when parsing and when serializing.
   */
  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

  /**
   * Nested mappers are resolved once at class load and reused by every call.
   */
  private static final JsonMapper<ChatListData.Pojo.FriendPojo> COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_POJO_FRIENDPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatListData.Pojo.FriendPojo.class);
  private static final JsonMapper<ChatListData.Pojo.ChatPojo> COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_POJO_CHATPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatListData.Pojo.ChatPojo.class);
  private static final JsonMapper<ChatListData.ExtraInfoPojo> COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_EXTRAINFOPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatListData.ExtraInfoPojo.class);
  private static final JsonMapper<ChatListData.Pojo.SharePojo> COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_POJO_SHAREPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatListData.Pojo.SharePojo.class);

  @Override
  public ChatListData.Pojo parse(JsonParser jsonParser) throws IOException {
    ChatListData.Pojo instance = new ChatListData.Pojo();
    // Advances a parser that has not started. When this mapper runs inside a list or parent
    // object, the parser already sits on the element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object entry, for example null inside an array, is consumed and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop on field names by skipping object or array values that parseField did not
      // consume.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatListData.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsLong turns a JSON null or non-numeric text into 0, so a missing ctime leaves 0 and
    // a present ctime overwrites the default.
    if ("ctime".equals(fieldName)) {
      instance.ctime = jsonParser.getValueAsLong();
    } else if ("group_info".equals(fieldName)) {
      // Parsed by the ChatPojo mapper. The field stays null when group_info is absent or is not an
      // object.
      instance.groupInfo = COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_POJO_CHATPOJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("chat_type".equals(fieldName)) {
      // When the key is absent, chatType keeps its initializer TYPE_FRIEND (0). A JSON null also
      // gives 0.
      instance.chatType = jsonParser.getValueAsInt();
    } else if ("cid".equals(fieldName)) {
      instance.cid = jsonParser.getValueAsLong();
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("extra".equals(fieldName)) {
      instance.extra = COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_EXTRAINFOPOJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("friend".equals(fieldName)) {
      // friend, receiver, sender and user are read as int here, while ChatListData widens them
      // into long fields.
      instance.friend = jsonParser.getValueAsInt();
    } else if ("friend_info".equals(fieldName)) {
      instance.friendInfo = COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_POJO_FRIENDPOJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("is_read".equals(fieldName)) {
      // The converter's Boolean result is unboxed here, so is_read comes back from this call as a
      // plain boolean.
      instance.isRead = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("link_url".equals(fieldName)) {
      instance.linkUrl = jsonParser.getValueAsString(null);
    } else if ("message_type".equals(fieldName)) {
      instance.messageType = jsonParser.getValueAsString(null);
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    } else if ("sid".equals(fieldName)) {
      instance.sid = jsonParser.getValueAsLong();
    } else if ("push_word".equals(fieldName)) {
      instance.pushWord = jsonParser.getValueAsString(null);
    } else if ("receiver".equals(fieldName)) {
      instance.receiver = jsonParser.getValueAsInt();
    } else if ("sender".equals(fieldName)) {
      instance.sender = jsonParser.getValueAsInt();
    } else if ("share_info".equals(fieldName)) {
      instance.shareInfo = COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_POJO_SHAREPOJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("system_push_notice".equals(fieldName)) {
      // Pojo.systemPushNotice has no initializer, so when this key is absent it stays false.
      // fromPojo then copies that false over ChatListData's default of true.
      instance.systemPushNotice = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("unread_msg_count".equals(fieldName)) {
      // A missing or null unread_msg_count gives 0.
      instance.unreadMsgCount = jsonParser.getValueAsInt();
    } else if ("user".equals(fieldName)) {
      instance.user = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ChatListData.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Primitive fields are always written, so unset numbers appear as 0.
    jsonGenerator.writeNumberField("ctime", object.ctime);

    if (object.groupInfo != null) {
      jsonGenerator.writeFieldName("group_info");
      COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_POJO_CHATPOJO__JSONOBJECTMAPPER.serialize(object.groupInfo, jsonGenerator, true);
    }

    jsonGenerator.writeNumberField("chat_type", object.chatType);

    jsonGenerator.writeNumberField("cid", object.cid);

    String lslocal = object.content;
    if (lslocal != null) {
      jsonGenerator.writeStringField("content", lslocal);
    }

    if (object.extra != null) {
      jsonGenerator.writeFieldName("extra");
      COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_EXTRAINFOPOJO__JSONOBJECTMAPPER.serialize(object.extra, jsonGenerator, true);
    }

    jsonGenerator.writeNumberField("friend", object.friend);

    if (object.friendInfo != null) {
      jsonGenerator.writeFieldName("friend_info");
      COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_POJO_FRIENDPOJO__JSONOBJECTMAPPER.serialize(object.friendInfo, jsonGenerator, true);
    }

    jsonGenerator.writeNumberField("id", object.id);

    // The converter writes both the is_read key and its value.
    YES_NO_CONVERTER.serialize(object.isRead, "is_read", true, jsonGenerator);

    String lslocal3 = object.linkUrl;
    if (lslocal3 != null) {
      jsonGenerator.writeStringField("link_url", lslocal3);
    }

    String lslocal6 = object.messageType;
    if (lslocal6 != null) {
      jsonGenerator.writeStringField("message_type", lslocal6);
    }

    String lslocal8 = object.picUrl;
    if (lslocal8 != null) {
      jsonGenerator.writeStringField("pic_url", lslocal8);
    }
    jsonGenerator.writeNumberField("sid", object.sid);

    String lslocal10 = object.pushWord;
    if (lslocal10 != null) {
      jsonGenerator.writeStringField("push_word", lslocal10);
    }

    jsonGenerator.writeNumberField("receiver", object.receiver);

    jsonGenerator.writeNumberField("sender", object.sender);

    if (object.shareInfo != null) {
      jsonGenerator.writeFieldName("share_info");
      COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_POJO_SHAREPOJO__JSONOBJECTMAPPER.serialize(object.shareInfo, jsonGenerator, true);
    }

    // system_push_notice is written through the converter in the same way, even when the flag is
    // false.
    YES_NO_CONVERTER.serialize(object.systemPushNotice, "system_push_notice", true, jsonGenerator);

    String lslocal16 = object.type;
    if (lslocal16 != null) {
      jsonGenerator.writeStringField("type", lslocal16);
    }

    jsonGenerator.writeNumberField("unread_msg_count", object.unreadMsgCount);

    jsonGenerator.writeNumberField("user", object.user);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
