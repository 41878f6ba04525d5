/*
 * LoganSquare mapper for a single comment. parse reads the scalar fields and the nested user_info
 * object, then derives the user field from userInfo after every field has been read. serialize
 * writes the numeric fields unconditionally and the string and object fields only when they are
 * not null.
 */
package com.quaronia.main.live.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;

public final class LiveCommentsPojo$LiveCommentPojo$$JsonObjectMapper extends
        JsonMapper<LiveCommentsPojo.LiveCommentPojo> {
    private static final JsonMapper<User.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER;

    static {
        COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare
                .mapperFor(User.Pojo.class);
    }

    @Override
    public LiveCommentsPojo.LiveCommentPojo parse(JsonParser jsonParser) throws IOException {
        LiveCommentsPojo.LiveCommentPojo livecommentpojo = new LiveCommentsPojo.LiveCommentPojo();
        if (jsonParser.getCurrentToken() == null)
            jsonParser.nextToken();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // A non-object element, such as null inside the comments array, yields null and no
            // user is derived.
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(livecommentpojo, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        // Runs after the loop, so the user is derived from user_info wherever that field appears
        // in the object. Without user_info, valueOf receives null.
        livecommentpojo.user = User.valueOf(livecommentpojo.userInfo);
        return livecommentpojo;
    }

    @Override
    public void parseField(LiveCommentsPojo.LiveCommentPojo livecommentpojo, String s,
            JsonParser jsonparser) throws IOException {
        if ("add_time".equals(s)) {
            // getValueAsLong returns 0 for a value it cannot convert, and a field missing from the
            // JSON also stays 0.
            livecommentpojo.addTime = jsonparser.getValueAsLong();
            return;
        }
        if ("content".equals(s)) {
            livecommentpojo.content = jsonparser.getValueAsString(null);
            return;
        }
        if ("id".equals(s)) {
            livecommentpojo.id = jsonparser.getValueAsLong();
            return;
        }
        if ("long_to_start".equals(s)) {
            livecommentpojo.longToStart = jsonparser.getValueAsLong();
            return;
        }
        if ("uid".equals(s)) {
            // A number here is returned as its text, so "uid": 7 stores "7".
            livecommentpojo.uid = jsonparser.getValueAsString(null);
            return;
        }
        if ("user_info".equals(s))
            livecommentpojo.userInfo = COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER
                    .parse(jsonparser);

    }

    @Override
    public void serialize(LiveCommentsPojo.LiveCommentPojo livecommentpojo,
            JsonGenerator jsongenerator, boolean flag) throws IOException {
        if (flag)
            jsongenerator.writeStartObject();
        // The primitive fields are written even when they are 0. A comment with no content and no
        // user_info produces add_time, id, long_to_start and uid only. user is never written.
        jsongenerator.writeNumberField("add_time", livecommentpojo.addTime);
        if (livecommentpojo.content != null)
            jsongenerator.writeStringField("content", livecommentpojo.content);
        jsongenerator.writeNumberField("id", livecommentpojo.id);
        jsongenerator.writeNumberField("long_to_start",
                livecommentpojo.longToStart);
        if (livecommentpojo.uid != null)
            jsongenerator.writeStringField("uid", livecommentpojo.uid);
        if (livecommentpojo.userInfo != null) {
            jsongenerator.writeFieldName("user_info");
            COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER
                    .serialize(livecommentpojo.userInfo, jsongenerator, true);
        }
        if (flag)
            jsongenerator.writeEndObject();

    }

}
