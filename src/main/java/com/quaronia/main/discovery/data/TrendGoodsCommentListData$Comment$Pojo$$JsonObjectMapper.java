/*
 * Reads and writes one comment record: its id, time, text, like count and like flag, plus the
 * author and the replied-to user. Both users go through the shared User mapper. parse visits each
 * key of the comment object and lets parseField fill the matching field; unknown keys are ignored
 * and their values skipped. serialize writes the same keys, leaving out null strings and null
 * users.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrendGoodsCommentListData$Comment$Pojo$$JsonObjectMapper extends JsonMapper<TrendGoodsCommentListData.Comment.Pojo> {
    /**
     * One User mapper serves both user_info and reply_user_info.
     */
    private static final JsonMapper<User> COM_NICE_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);

    @Override
    public final TrendGoodsCommentListData.Comment.Pojo parse(JsonParser jsonParser) throws IOException {
        TrendGoodsCommentListData.Comment.Pojo pojo = new TrendGoodsCommentListData.Comment.Pojo();
        // A parser that has not started yet is moved onto its first token before the object check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            pojo = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String currentName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                parseField(pojo, currentName, jsonParser);
                // Skips a nested value that parseField ignored, such as an unknown object, so the
                // next loop step lands on a key.
                jsonParser.skipChildren();
            }
        }
        return pojo;
    }

    @Override
    public final void parseField(TrendGoodsCommentListData.Comment.Pojo pojo, String str, JsonParser jsonParser) throws IOException {
        if ("add_time".equals(str)) {
            pojo.addTime = jsonParser.getValueAsLong(0L);
        } else if ("content".equals(str)) {
            pojo.content = jsonParser.getValueAsString(null);
        } else if ("id".equals(str)) {
            pojo.id = jsonParser.getValueAsLong(0L);
        } else if ("like_num".equals(str)) {
            pojo.likeNum = jsonParser.getValueAsInt(0);
        } else if ("is_like".equals(str)) {
            // is_like is kept as text here; Comment.fromPojo treats only "yes" as liked.
            pojo.isLike = jsonParser.getValueAsString(null);
        } else if ("nice_time".equals(str)) {
            pojo.niceTime = jsonParser.getValueAsString(null);
        } else if ("reply_user_info".equals(str)) {
            // The User mapper reads from the nested value the parser is on, and whatever it
            // returns is stored as is.
            pojo.replyUserInfo = COM_NICE_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("user_info".equals(str)) {
            pojo.userInfo = COM_NICE_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public final void serialize(TrendGoodsCommentListData.Comment.Pojo pojo, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        // id, add_time and like_num are always written, so a comment read without them is written
        // back with 0.
        jsonGenerator.writeNumberField("add_time", pojo.addTime);
        if (pojo.content != null) {
            jsonGenerator.writeStringField("content", pojo.content);
        }
        jsonGenerator.writeNumberField("id", pojo.id);
        jsonGenerator.writeNumberField("like_num", pojo.likeNum);
        if (pojo.isLike != null) {
            jsonGenerator.writeStringField("is_like", pojo.isLike);
        }
        if (pojo.niceTime != null) {
            jsonGenerator.writeStringField("nice_time", pojo.niceTime);
        }
        if (pojo.replyUserInfo != null) {
            // The key is written first, and the User mapper, given true, then writes the braces of
            // the nested object.
            jsonGenerator.writeFieldName("reply_user_info");
            COM_NICE_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.serialize(pojo.replyUserInfo, jsonGenerator, true);
        }
        if (pojo.userInfo != null) {
            jsonGenerator.writeFieldName("user_info");
            COM_NICE_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.serialize(pojo.userInfo, jsonGenerator, true);
        }
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
