package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

/**
 * Maps ChatListData.Pojo. Nested objects use their own mappers, which are looked up once when the
 * class loads.
 */
public final class ChatListData$Pojo$$JsonObjectMapper extends JsonMapper<ChatListData.Pojo> {
  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

  private static final JsonMapper<ChatListData.Pojo.FriendPojo> COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_POJO_FRIENDPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatListData.Pojo.FriendPojo.class);
  private static final JsonMapper<ChatListData.Pojo.ChatPojo> COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_POJO_CHATPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatListData.Pojo.ChatPojo.class);
  private static final JsonMapper<ChatListData.ExtraInfoPojo> COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_EXTRAINFOPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatListData.ExtraInfoPojo.class);
  private static final JsonMapper<ChatListData.Pojo.SharePojo> COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_POJO_SHAREPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatListData.Pojo.SharePojo.class);

  @Override
  public ChatListData.Pojo parse(JsonParser jsonParser) throws IOException {
    ChatListData.Pojo instance = new ChatListData.Pojo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(ChatListData.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored. ctime, cid, id and sid are read as long, while the user-related
    // ids and counts are read as int.
    if ("ctime".equals(fieldName)) {
      instance.ctime = jsonParser.z0();
    } else if ("group_info".equals(fieldName)) {
      instance.groupInfo = COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_POJO_CHATPOJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("chat_type".equals(fieldName)) {
      instance.chatType = jsonParser.x0();
    } else if ("cid".equals(fieldName)) {
      instance.cid = jsonParser.z0();
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.C0(null);
    } else if ("extra".equals(fieldName)) {
      // extra uses the ExtraInfoPojo mapper, so a value that is not an object leaves extra null.
      instance.extra = COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_EXTRAINFOPOJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("friend".equals(fieldName)) {
      instance.friend = jsonParser.x0();
    } else if ("friend_info".equals(fieldName)) {
      instance.friendInfo = COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_POJO_FRIENDPOJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.z0();
    } else if ("is_read".equals(fieldName)) {
      // is_read and system_push_notice go through YesNoConverter rather than being read as plain
      // JSON booleans.
      instance.isRead = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("link_url".equals(fieldName)) {
      instance.linkUrl = jsonParser.C0(null);
    } else if ("message_type".equals(fieldName)) {
      instance.messageType = jsonParser.C0(null);
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.C0(null);
    } else if ("sid".equals(fieldName)) {
      instance.sid = jsonParser.z0();
    } else if ("push_word".equals(fieldName)) {
      instance.pushWord = jsonParser.C0(null);
    } else if ("receiver".equals(fieldName)) {
      instance.receiver = jsonParser.x0();
    } else if ("sender".equals(fieldName)) {
      instance.sender = jsonParser.x0();
    } else if ("share_info".equals(fieldName)) {
      instance.shareInfo = COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_POJO_SHAREPOJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("system_push_notice".equals(fieldName)) {
      instance.systemPushNotice = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.C0(null);
    } else if ("unread_msg_count".equals(fieldName)) {
      instance.unreadMsgCount = jsonParser.x0();
    } else if ("user".equals(fieldName)) {
      instance.user = jsonParser.x0();
    }
  }

  @Override
  public void serialize(ChatListData.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // Primitive fields such as ctime, chat_type and the ids are always written, even when 0.
    jsonGenerator.M0("ctime", object.ctime);

    // Nested objects and strings are written only when non-null.
    if (object.groupInfo != null) {
      jsonGenerator.x0("group_info");
      COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_POJO_CHATPOJO__JSONOBJECTMAPPER.serialize(object.groupInfo, jsonGenerator, true);
    }

    jsonGenerator.L0("chat_type", object.chatType);

    jsonGenerator.M0("cid", object.cid);

    String lslocal = object.content;
    if (lslocal != null) {
      jsonGenerator.q1("content", lslocal);
    }

    if (object.extra != null) {
      jsonGenerator.x0("extra");
      COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_EXTRAINFOPOJO__JSONOBJECTMAPPER.serialize(object.extra, jsonGenerator, true);
    }

    jsonGenerator.L0("friend", object.friend);

    if (object.friendInfo != null) {
      jsonGenerator.x0("friend_info");
      COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_POJO_FRIENDPOJO__JSONOBJECTMAPPER.serialize(object.friendInfo, jsonGenerator, true);
    }

    jsonGenerator.M0("id", object.id);

    // The boolean is always written through the converter, so false is emitted too.
    YES_NO_CONVERTER.serialize(object.isRead, "is_read", true, jsonGenerator);

    String lslocal3 = object.linkUrl;
    if (lslocal3 != null) {
      jsonGenerator.q1("link_url", lslocal3);
    }

    String lslocal6 = object.messageType;
    if (lslocal6 != null) {
      jsonGenerator.q1("message_type", lslocal6);
    }

    String lslocal8 = object.picUrl;
    if (lslocal8 != null) {
      jsonGenerator.q1("pic_url", lslocal8);
    }
    jsonGenerator.M0("sid", object.sid);

    String lslocal10 = object.pushWord;
    if (lslocal10 != null) {
      jsonGenerator.q1("push_word", lslocal10);
    }

    jsonGenerator.L0("receiver", object.receiver);

    jsonGenerator.L0("sender", object.sender);

    if (object.shareInfo != null) {
      jsonGenerator.x0("share_info");
      COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_POJO_SHAREPOJO__JSONOBJECTMAPPER.serialize(object.shareInfo, jsonGenerator, true);
    }

    YES_NO_CONVERTER.serialize(object.systemPushNotice, "system_push_notice", true, jsonGenerator);

    String lslocal16 = object.type;
    if (lslocal16 != null) {
      jsonGenerator.q1("type", lslocal16);
    }

    jsonGenerator.L0("unread_msg_count", object.unreadMsgCount);

    jsonGenerator.L0("user", object.user);
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
