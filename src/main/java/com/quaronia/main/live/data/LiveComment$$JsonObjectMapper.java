/*
 * Converts between JSON and LiveComment with Jackson's streaming API. parse checks for an object,
 * then passes each key to parseField with the parser on its value. parseField matches twelve key
 * names and ignores the rest, and serialize writes the same keys back. Primitive fields are
 * written every time, while strings appear only when non-null.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveComment$$JsonObjectMapper extends JsonMapper<LiveComment> {

  @Override
  public LiveComment parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    LiveComment instance = new LiveComment();
    // Advances a fresh parser onto its first token; if that token does not start an object, as
    // with JSON null, the value is skipped and null is returned.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the whole value when an unmatched key holds an object or array; after scalar values
      // it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveComment instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("cid".equals(fieldName)) {
        // getValueAsLong yields 0 when the value cannot be read as a number, such as JSON null,
        // while a numeric string like "42" gives 42.
        instance.cid = jsonParser.getValueAsLong();
      }
 else if ("content".equals(fieldName)) {
        instance.content = jsonParser.getValueAsString(null);
      }
 else if ("friend_anchor".equals(fieldName)) {
        // getValueAsBoolean gives true for JSON true, a nonzero integer or the string "true", and
        // false otherwise, so 1 reads as true and JSON null reads as false.
        instance.friendWithAnchor = jsonParser.getValueAsBoolean();
      }
 else if ("user_verified".equals(fieldName)) {
        instance.verified = jsonParser.getValueAsBoolean();
      }
 else if ("kind".equals(fieldName)) {
        // A JSON null here sets kind to null, overriding the "normal" default; style behaves the
        // same way.
        instance.kind = jsonParser.getValueAsString(null);
      }
 else if ("reply_user_name".equals(fieldName)) {
        instance.replyUserName = jsonParser.getValueAsString(null);
      }
 else if ("reply_uid".equals(fieldName)) {
        instance.replyUid = jsonParser.getValueAsLong();
      }
 else if ("style".equals(fieldName)) {
        instance.style = jsonParser.getValueAsString(null);
      }
 else if ("time".equals(fieldName)) {
        instance.time = jsonParser.getValueAsLong();
      }
 else if ("uid".equals(fieldName)) {
        // uid is stored as text, so a numeric JSON uid is kept in its string form.
        instance.uid = jsonParser.getValueAsString(null);
      }
 else if ("user_avatar".equals(fieldName)) {
        instance.userAvatar = jsonParser.getValueAsString(null);
      }
 else if ("user_name".equals(fieldName)) {
        instance.userName = jsonParser.getValueAsString(null);
      }
  }

  @Override
  public void serialize(LiveComment object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written even when 0, so a comment serialized without an id still carries "cid":0.
    jsonGenerator.writeNumberField("cid", object.cid);
    java.lang.String lslocalContent = object.content;
    // Null strings omit their key; on reparse, style and kind then fall back to the "normal"
    // default while the other strings stay null.
    if (lslocalContent != null) {
      jsonGenerator.writeStringField("content", lslocalContent);
    }
    jsonGenerator.writeBooleanField("friend_anchor", object.friendWithAnchor);
    jsonGenerator.writeBooleanField("user_verified", object.verified);
    java.lang.String lslocalKind = object.kind;
    if (lslocalKind != null) {
      jsonGenerator.writeStringField("kind", lslocalKind);
    }
    java.lang.String lslocalReplyUserName = object.replyUserName;
    if (lslocalReplyUserName != null) {
      jsonGenerator.writeStringField("reply_user_name", lslocalReplyUserName);
    }
    jsonGenerator.writeNumberField("reply_uid", object.replyUid);
    java.lang.String lslocalStyle = object.style;
    if (lslocalStyle != null) {
      jsonGenerator.writeStringField("style", lslocalStyle);
    }
    jsonGenerator.writeNumberField("time", object.time);
    java.lang.String lslocalUid = object.uid;
    if (lslocalUid != null) {
      jsonGenerator.writeStringField("uid", lslocalUid);
    }
    java.lang.String lslocalUserAvatar = object.userAvatar;
    if (lslocalUserAvatar != null) {
      jsonGenerator.writeStringField("user_avatar", lslocalUserAvatar);
    }
    java.lang.String lslocalUserName = object.userName;
    if (lslocalUserName != null) {
      jsonGenerator.writeStringField("user_name", lslocalUserName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
