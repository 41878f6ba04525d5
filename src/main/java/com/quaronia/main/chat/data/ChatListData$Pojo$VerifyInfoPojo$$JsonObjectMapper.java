/*
 * Maps a verification object (verify_des, verify_text, verify_type and verify_uid) to and from
 * ChatListData.Pojo.VerifyInfoPojo. It is reached through the verify_info key of a friend's info.
 * parse fills the fields through parseField. serialize writes verify_type every time and writes
 * the strings only when they are non-null.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChatListData$Pojo$VerifyInfoPojo$$JsonObjectMapper extends JsonMapper<ChatListData.Pojo.VerifyInfoPojo> {
  @Override
  public ChatListData.Pojo.VerifyInfoPojo parse(JsonParser jsonParser) throws IOException {
    ChatListData.Pojo.VerifyInfoPojo instance = new ChatListData.Pojo.VerifyInfoPojo();
    // A fresh parser is advanced once. A nested call is already on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object verify_info yields null. fromPojo checks for that null before it reads
    // verifyType.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the contents of object or array values under keys this mapper does not handle.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatListData.Pojo.VerifyInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("verify_des".equals(fieldName)) {
      instance.verifyDes = jsonParser.getValueAsString(null);
    } else if ("verify_text".equals(fieldName)) {
      instance.verifyText = jsonParser.getValueAsString(null);
    } else if ("verify_type".equals(fieldName)) {
      // verify_type is the only number here. A missing or null value gives 0, and a numeric string
      // such as "10" is converted to 10.
      instance.verifyType = jsonParser.getValueAsInt();
    } else if ("verify_uid".equals(fieldName)) {
      // verify_uid is kept as a string, not a number, so leading zeros and very long ids are kept
      // as they are.
      instance.verifyUid = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ChatListData.Pojo.VerifyInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String lslocal = object.verifyDes;
    if (lslocal != null) {
      jsonGenerator.writeStringField("verify_des", lslocal);
    }

    String lslocal2 = object.verifyText;
    if (lslocal2 != null) {
      jsonGenerator.writeStringField("verify_text", lslocal2);
    }
    // verify_type is always written, as 0 when it was never set.
    jsonGenerator.writeNumberField("verify_type", object.verifyType);

    String lslocal4 = object.verifyUid;
    if (lslocal4 != null) {
      jsonGenerator.writeStringField("verify_uid", lslocal4);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
