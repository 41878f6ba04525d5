package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DiscoverHotCommentData$HotCommentItem$$JsonObjectMapper extends JsonMapper<DiscoverHotCommentData.HotCommentItem> {
    @Override
    public DiscoverHotCommentData.HotCommentItem parse(JsonParser jsonParser) throws IOException {
        DiscoverHotCommentData.HotCommentItem obj = new DiscoverHotCommentData.HotCommentItem();
        if (jsonParser.Q() == null) {
            jsonParser.T0();
        }
        if (jsonParser.Q() != JsonToken.START_OBJECT) {
            // A non-object value returns null; the list parser above adds that null to the list.
            jsonParser.p1();
            return null;
        }
        while (jsonParser.T0() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.P();
            jsonParser.T0();
            parseField(obj, fieldName, jsonParser);
            jsonParser.p1();
        }
        return obj;
    }

    @Override
    public void parseField(DiscoverHotCommentData.HotCommentItem obj, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys are matched exactly, and unlisted keys are ignored.
        if ("comment_content".equals(fieldName)) {
            obj.commentContent = jsonParser.C0(null);
        } else if ("comment_id".equals(fieldName)) {
            obj.commentId = jsonParser.C0(null);
        } else if ("cover_img".equals(fieldName)) {
            obj.coverImg = jsonParser.C0(null);
        } else if ("goods_id".equals(fieldName)) {
            obj.goodsId = jsonParser.C0(null);
        } else if ("jump_url".equals(fieldName)) {
            obj.jumpUrl = jsonParser.C0(null);
        } else if ("position_index".equals(fieldName)) {
            // If position_index is absent, it stays 0.
            obj.positionIndex = jsonParser.x0();
        } else if ("title".equals(fieldName)) {
            obj.title = jsonParser.C0(null);
        } else if ("uid".equals(fieldName)) {
            obj.uid = jsonParser.C0(null);
        }
    }

    @Override
    public void serialize(DiscoverHotCommentData.HotCommentItem obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.j1();
        }
        // String fields are left out when null, so an absent key stays absent after a round trip.
        if (obj.commentContent != null) {
            jsonGenerator.q1("comment_content", obj.commentContent);
        }
        if (obj.commentId != null) {
            jsonGenerator.q1("comment_id", obj.commentId);
        }
        if (obj.coverImg != null) {
            jsonGenerator.q1("cover_img", obj.coverImg);
        }
        if (obj.goodsId != null) {
            jsonGenerator.q1("goods_id", obj.goodsId);
        }
        if (obj.jumpUrl != null) {
            jsonGenerator.q1("jump_url", obj.jumpUrl);
        }
        // position_index is written on every call, so a missing value comes back as 0.
        jsonGenerator.L0("position_index", obj.positionIndex);
        if (obj.title != null) {
            jsonGenerator.q1("title", obj.title);
        }
        if (obj.uid != null) {
            jsonGenerator.q1("uid", obj.uid);
        }
        if (writeStartAndEnd) {
            jsonGenerator.u0();
        }
    }
}
