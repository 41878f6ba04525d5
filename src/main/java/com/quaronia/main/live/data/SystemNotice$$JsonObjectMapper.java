/*
 * LoganSquare JSON mapper for SystemNotice. parse walks one JSON object and passes each key to
 * parseField, which copies the value into the matching field, and serialize writes the fields back
 * under the same keys. Numbers and booleans are always written, strings only when non-null. rowId
 * has no key, so it is neither read nor written.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SystemNotice$$JsonObjectMapper extends JsonMapper<SystemNotice> {

    @Override
    public SystemNotice parse(JsonParser jsonParser) throws IOException {
        SystemNotice instance = new SystemNotice();
        // A parser that is not yet positioned is advanced once, so the object check sees the first
        // token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, such as JSON null, is skipped and null is returned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested object or array left unread, such as an object given for content,
            // which parseField reads as null.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SystemNotice instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("cid".equals(fieldName)) {
            instance.chatId = jsonParser.getValueAsLong();
        } else if ("content".equals(fieldName)) {
            instance.content = jsonParser.getValueAsString(null);
        } else if ("friend_anchor".equals(fieldName)) {
            // Numbers and the text "true" are coerced; any other value reads as false.
            instance.friendAnchor = jsonParser.getValueAsBoolean();
        } else if ("is_verified".equals(fieldName)) {
            instance.verified = jsonParser.getValueAsBoolean();
        } else if ("kind".equals(fieldName)) {
            // A JSON null stores null here and replaces the "normal" default; only a missing kind
            // key keeps that default.
            instance.kind = jsonParser.getValueAsString(null);
        } else if ("style".equals(fieldName)) {
            instance.style = jsonParser.getValueAsString(null);
        } else if ("time".equals(fieldName)) {
            instance.time = jsonParser.getValueAsLong();
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsString(null);
        } else if ("uid".equals(fieldName)) {
            instance.userId = jsonParser.getValueAsLong();
        } else if ("user_avatar".equals(fieldName)) {
            instance.userAvatar = jsonParser.getValueAsString(null);
        } else if ("user_name".equals(fieldName)) {
            instance.userName = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(SystemNotice object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Written even when 0, so a notice without a chat id serializes as "cid":0.
        jsonGenerator.writeNumberField("cid", object.chatId);
        if (object.content != null) {
            jsonGenerator.writeStringField("content", object.content);
        }
        // Both booleans are always written, false included.
        jsonGenerator.writeBooleanField("friend_anchor", object.friendAnchor);
        jsonGenerator.writeBooleanField("is_verified", object.verified);
        if (object.kind != null) {
            jsonGenerator.writeStringField("kind", object.kind);
        }
        if (object.style != null) {
            jsonGenerator.writeStringField("style", object.style);
        }
        jsonGenerator.writeNumberField("time", object.time);
        if (object.type != null) {
            jsonGenerator.writeStringField("type", object.type);
        }
        jsonGenerator.writeNumberField("uid", object.userId);
        if (object.userAvatar != null) {
            jsonGenerator.writeStringField("user_avatar", object.userAvatar);
        }
        if (object.userName != null) {
            jsonGenerator.writeStringField("user_name", object.userName);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
