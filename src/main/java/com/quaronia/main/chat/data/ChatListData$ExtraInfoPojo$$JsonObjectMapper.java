/*
 * Converts the extra-info object of a chat list entry between JSON and ChatListData.ExtraInfoPojo,
 * covering the display_type string and up to five nested display objects. parse walks the object
 * one field at a time and passes each name to parseField. parseField hands display1 through
 * display5 to the nested mappers held in the static fields and reads display_type itself.
 * serialize does the reverse and writes only the members that are non-null. Keys that no branch
 * matches are skipped, so extra keys in the payload do not break parsing.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChatListData$ExtraInfoPojo$$JsonObjectMapper extends JsonMapper<ChatListData.ExtraInfoPojo> {
  /**
   * Each nested mapper is fetched from LoganSquare once, when the class loads, and every parse and
   * serialize call reuses it. The order of these declarations has no effect on the order of the
   * output.
   */
  private static final JsonMapper<ChatListData.ExtraInfoPojo.Display3Pojo> COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_EXTRAINFOPOJO_DISPLAY3POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatListData.ExtraInfoPojo.Display3Pojo.class);
  private static final JsonMapper<ChatListData.ExtraInfoPojo.Display4Pojo> COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_EXTRAINFOPOJO_DISPLAY4POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatListData.ExtraInfoPojo.Display4Pojo.class);
  private static final JsonMapper<ChatListData.ExtraInfoPojo.Display5Pojo> COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_EXTRAINFOPOJO_DISPLAY5POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatListData.ExtraInfoPojo.Display5Pojo.class);
  private static final JsonMapper<ChatListData.ExtraInfoPojo.Display1Pojo> COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_EXTRAINFOPOJO_DISPLAY1POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatListData.ExtraInfoPojo.Display1Pojo.class);
  private static final JsonMapper<ChatListData.ExtraInfoPojo.Display2Pojo> COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_EXTRAINFOPOJO_DISPLAY2POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatListData.ExtraInfoPojo.Display2Pojo.class);

  @Override
  public ChatListData.ExtraInfoPojo parse(JsonParser jsonParser) throws IOException {
    ChatListData.ExtraInfoPojo instance = new ChatListData.ExtraInfoPojo();
    // A fresh parser has no current token yet, so it is advanced once. A parser handed over by a
    // parent mapper already sits on the value's first token and is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null, a string or an array, is skipped whole
    // and gives null, not an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, so parseField sees the value token and not the
      // name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField did not consume, for example one under an
      // unknown key, so the next loop step lands on a field name. After a nested mapper has read
      // its object the parser sits on END_OBJECT, and this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatListData.ExtraInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively, and a key that appears twice keeps its last
    // value. Each displayN value goes to its own mapper, which returns null when the value is not
    // an object.
    if ("display1".equals(fieldName)) {
      instance.display1 = COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_EXTRAINFOPOJO_DISPLAY1POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("display2".equals(fieldName)) {
      instance.display2 = COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_EXTRAINFOPOJO_DISPLAY2POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("display3".equals(fieldName)) {
      instance.display3 = COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_EXTRAINFOPOJO_DISPLAY3POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("display4".equals(fieldName)) {
      instance.display4 = COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_EXTRAINFOPOJO_DISPLAY4POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("display5".equals(fieldName)) {
      instance.display5 = COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_EXTRAINFOPOJO_DISPLAY5POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("display_type".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, an object or an array, and gives the
      // text form for a number or boolean, so 3 is stored as "3".
      instance.displayType = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ChatListData.ExtraInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null display member is left out rather than written as JSON null, so it is still null
    // after a round trip through parse.
    if (object.display1 != null) {
      jsonGenerator.writeFieldName("display1");
      COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_EXTRAINFOPOJO_DISPLAY1POJO__JSONOBJECTMAPPER.serialize(object.display1, jsonGenerator, true);
    }

    if (object.display2 != null) {
      jsonGenerator.writeFieldName("display2");
      COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_EXTRAINFOPOJO_DISPLAY2POJO__JSONOBJECTMAPPER.serialize(object.display2, jsonGenerator, true);
    }

    if (object.display3 != null) {
      jsonGenerator.writeFieldName("display3");
      COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_EXTRAINFOPOJO_DISPLAY3POJO__JSONOBJECTMAPPER.serialize(object.display3, jsonGenerator, true);
    }

    if (object.display4 != null) {
      jsonGenerator.writeFieldName("display4");
      COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_EXTRAINFOPOJO_DISPLAY4POJO__JSONOBJECTMAPPER.serialize(object.display4, jsonGenerator, true);
    }

    if (object.display5 != null) {
      jsonGenerator.writeFieldName("display5");
      COM_NICE_MAIN_CHAT_DATA_CHATLISTDATA_EXTRAINFOPOJO_DISPLAY5POJO__JSONOBJECTMAPPER.serialize(object.display5, jsonGenerator, true);
    }

    String lslocal = object.displayType;
    if (lslocal != null) {
      jsonGenerator.writeStringField("display_type", lslocal);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
