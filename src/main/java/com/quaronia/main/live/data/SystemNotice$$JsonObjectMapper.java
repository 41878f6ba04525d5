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
        if (jsonParser.Q() == null) {
            jsonParser.T0();
        }
        // Input that fails the START_OBJECT check returns null instead of an instance.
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
    public void parseField(SystemNotice instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Unknown keys are ignored. Keys missing from the JSON keep the constructor defaults, so
        // kind stays "normal" and both flags stay false.
        if ("cid".equals(fieldName)) {
            instance.chatId = jsonParser.z0();
        } else if ("content".equals(fieldName)) {
            instance.content = jsonParser.C0(null);
        } else if ("friend_anchor".equals(fieldName)) {
            instance.friendAnchor = jsonParser.t0();
        } else if ("is_verified".equals(fieldName)) {
            instance.verified = jsonParser.t0();
        } else if ("kind".equals(fieldName)) {
            instance.kind = jsonParser.C0(null);
        } else if ("style".equals(fieldName)) {
            instance.style = jsonParser.C0(null);
        } else if ("time".equals(fieldName)) {
            instance.time = jsonParser.z0();
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.C0(null);
        } else if ("uid".equals(fieldName)) {
            instance.userId = jsonParser.z0();
        } else if ("user_avatar".equals(fieldName)) {
            instance.userAvatar = jsonParser.C0(null);
        } else if ("user_name".equals(fieldName)) {
            instance.userName = jsonParser.C0(null);
        }
    }

    @Override
    public void serialize(SystemNotice object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.j1();
        }
        // cid, time, uid and both flags are always written. String fields are written only when
        // non-null. rowId is never written.
        jsonGenerator.M0("cid", object.chatId);
        if (object.content != null) {
            jsonGenerator.q1("content", object.content);
        }
        jsonGenerator.r0("friend_anchor", object.friendAnchor);
        jsonGenerator.r0("is_verified", object.verified);
        if (object.kind != null) {
            jsonGenerator.q1("kind", object.kind);
        }
        if (object.style != null) {
            jsonGenerator.q1("style", object.style);
        }
        jsonGenerator.M0("time", object.time);
        if (object.type != null) {
            jsonGenerator.q1("type", object.type);
        }
        jsonGenerator.M0("uid", object.userId);
        if (object.userAvatar != null) {
            jsonGenerator.q1("user_avatar", object.userAvatar);
        }
        if (object.userName != null) {
            jsonGenerator.q1("user_name", object.userName);
        }
        if (writeStartAndEnd) {
            jsonGenerator.u0();
        }
    }
}
