/*
 * Maps a friend's info object to and from ChatListData.Pojo.FriendPojo. It covers name, remark,
 * avatar, two verification strings, a nested verify_info object, a yes/no limit flag and a list of
 * art medals. parse hands verify_info to the VerifyInfoPojo mapper and builds the medal list one
 * element at a time through the ArtMedalItem mapper. serialize writes the list, the strings that
 * are non-null and the nested object, and it always writes id and limit.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.ArtMedalItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ChatListData$Pojo$FriendPojo$$JsonObjectMapper extends JsonMapper<ChatListData.Pojo.FriendPojo> {
  /**
   * A single converter instance reads and writes the limit flag.
   */
  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

  /**
   * Mappers for the list elements and for the verification object, resolved once at class load.
   */
  private static final JsonMapper<ArtMedalItem> COM_NICE_MAIN_DATA_ENUMERABLE_ARTMEDALITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ArtMedalItem.class);
  private static final JsonMapper<ChatListData.Pojo.VerifyInfoPojo> COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_POJO_VERIFYINFOPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatListData.Pojo.VerifyInfoPojo.class);

  @Override
  public ChatListData.Pojo.FriendPojo parse(JsonParser jsonParser) throws IOException {
    ChatListData.Pojo.FriendPojo instance = new ChatListData.Pojo.FriendPojo();
    // A parser that has not started is moved to its first token. Nested calls arrive already
    // positioned.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object friend_info values such as null return null after being consumed.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips object or array values under keys that parseField does not read. After the medal
      // array is consumed the parser is on END_ARRAY, and this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatListData.Pojo.FriendPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("art_medal_list".equals(fieldName)) {
      // The list is built only when the value is a JSON array. Each nextToken moves onto the next
      // element, and the ArtMedalItem mapper consumes that element. For example, [{...},{...}]
      // yields a two-item ArrayList, and [] yields an empty one.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ArtMedalItem> collection1 = new ArrayList<ArtMedalItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ArtMedalItem item1 = COM_NICE_MAIN_DATA_ENUMERABLE_ARTMEDALITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.artMedalList = collection1;
      } else {
        // Any value other than an array, including JSON null, sets the list to null rather than to
        // an empty list.
        instance.artMedalList = null;
      }
      
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // id is read as int, and a missing or non-numeric value gives 0.
      instance.id = jsonParser.getValueAsInt();
    } else if ("limit".equals(fieldName)) {
      // The converter's Boolean is unboxed into the primitive limit flag.
      instance.limit = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("is_verified".equals(fieldName)) {
      // is_verified and verified are separate keys, and both are kept as strings.
      instance.isVerified = jsonParser.getValueAsString(null);
    } else if ("remark_name".equals(fieldName)) {
      instance.remarkName = jsonParser.getValueAsString(null);
    } else if ("verified".equals(fieldName)) {
      instance.verified = jsonParser.getValueAsString(null);
    } else if ("verify_info".equals(fieldName)) {
      instance.verifyInfo = COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_POJO_VERIFYINFOPOJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ChatListData.Pojo.FriendPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<ArtMedalItem> lslocal = object.artMedalList;
    // A null list writes no key at all, and an empty list writes "art_medal_list":[].
    if (lslocal != null) {
      jsonGenerator.writeFieldName("art_medal_list");
      jsonGenerator.writeStartArray();
      for (ArtMedalItem item : lslocal) {
        // Null entries are skipped, so a list holding a, null and b is written as a two-element
        // array.
        if (item != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_ARTMEDALITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    String lslocal2 = object.avatar;
    if (lslocal2 != null) {
      jsonGenerator.writeStringField("avatar", lslocal2);
    }
    jsonGenerator.writeNumberField("id", object.id);

    // The converter writes the limit key and its value, whether the flag is true or false.
    YES_NO_CONVERTER.serialize(object.limit, "limit", true, jsonGenerator);

    String lslocal5 = object.name;
    if (lslocal5 != null) {
      jsonGenerator.writeStringField("name", lslocal5);
    }

    String lslocal6 = object.isVerified;
    if (lslocal6 != null) {
      jsonGenerator.writeStringField("is_verified", lslocal6);
    }

    String lslocal7 = object.remarkName;
    if (lslocal7 != null) {
      jsonGenerator.writeStringField("remark_name", lslocal7);
    }

    String lslocal8 = object.verified;
    if (lslocal8 != null) {
      jsonGenerator.writeStringField("verified", lslocal8);
    }

    if (object.verifyInfo != null) {
      jsonGenerator.writeFieldName("verify_info");
      COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_POJO_VERIFYINFOPOJO__JSONOBJECTMAPPER.serialize(object.verifyInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
