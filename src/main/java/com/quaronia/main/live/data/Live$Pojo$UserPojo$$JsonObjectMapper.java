package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.enumerable.StarLevel;

import java.io.IOException;

public final class Live$Pojo$UserPojo$$JsonObjectMapper extends JsonMapper<Live.Pojo.UserPojo> {
    private static final JsonMapper<Live.Pojo.UserPojo.VerifyInfoPojo> verifyInfoPojoMapper = LoganSquare.mapperFor(Live.Pojo.UserPojo.VerifyInfoPojo.class);
    private static final JsonMapper<StarLevel.Pojo> starLevelPojoMapper = LoganSquare.mapperFor(StarLevel.Pojo.class);

    @Override
    public Live.Pojo.UserPojo parse(JsonParser jsonParser) throws IOException {
        Live.Pojo.UserPojo instance = new Live.Pojo.UserPojo();
        if (jsonParser.Q() == null) {
            jsonParser.T0();
        }
        if (jsonParser.Q() != JsonToken.START_OBJECT) {
            jsonParser.p1();
            // A non-object user_info gives null, and fromPojo then leaves Live.user null.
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
    public void parseField(Live.Pojo.UserPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Unknown keys are ignored and leave the instance unchanged.
        if ("avatar".equals(fieldName)) {
            instance.avatar = jsonParser.C0(null);
        } else if ("avatar_120".equals(fieldName)) {
            instance.avatar120 = jsonParser.C0(null);
        } else if ("avatar_54".equals(fieldName)) {
            instance.avatar54 = jsonParser.C0(null);
        } else if ("follow".equals(fieldName)) {
            // follow and followme stay raw strings; fromPojo compares them with "yes".
            instance.follow = jsonParser.C0(null);
        } else if ("followme".equals(fieldName)) {
            instance.followMe = jsonParser.C0(null);
        } else if ("live_like_num".equals(fieldName)) {
            instance.liveLikeNum = jsonParser.z0();
        } else if ("live_num".equals(fieldName)) {
            instance.liveNum = jsonParser.x0();
        } else if ("live_share_url".equals(fieldName)) {
            instance.liveShareUrl = jsonParser.C0(null);
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.C0(null);
        } else if ("avatar_origin".equals(fieldName)) {
            instance.avatarOrigin = jsonParser.C0(null);
        } else if ("remark_name".equals(fieldName)) {
            instance.remarkName = jsonParser.C0(null);
        } else if ("star_level".equals(fieldName)) {
            instance.starLevel = starLevelPojoMapper.parse(jsonParser);
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.C0(null);
        } else if ("id".equals(fieldName)) {
            instance.liveId = jsonParser.z0();
        } else if ("is_verified".equals(fieldName)) {
            instance.isVerified = jsonParser.C0(null);
        } else if ("verify_info".equals(fieldName)) {
            instance.verifyInfo = verifyInfoPojoMapper.parse(jsonParser);
        }
    }

    @Override
    public void serialize(Live.Pojo.UserPojo object, JsonGenerator jOGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jOGenerator.j1();
        }
        if (object.avatar != null) {
            jOGenerator.q1("avatar", object.avatar);
        }
        if (object.avatar120 != null) {
            jOGenerator.q1("avatar_120", object.avatar120);
        }
        if (object.avatar54 != null) {
            jOGenerator.q1("avatar_54", object.avatar54);
        }
        if (object.follow != null) {
            jOGenerator.q1("follow", object.follow);
        }
        if (object.followMe != null) {
            jOGenerator.q1("followme", object.followMe);
        }
        // Numeric fields are always written, so a missing count round-trips as 0.
        jOGenerator.M0("live_like_num", object.liveLikeNum);
        jOGenerator.L0("live_num", object.liveNum);
        if (object.liveShareUrl != null) {
            jOGenerator.q1("live_share_url", object.liveShareUrl);
        }
        if (object.name != null) {
            jOGenerator.q1("name", object.name);
        }
        if (object.avatarOrigin != null) {
            jOGenerator.q1("avatar_origin", object.avatarOrigin);
        }
        if (object.remarkName != null) {
            jOGenerator.q1("remark_name", object.remarkName);
        }
        if (object.starLevel != null) {
            jOGenerator.x0("star_level");
            starLevelPojoMapper.serialize(object.starLevel, jOGenerator, true);
        }
        if (object.type != null) {
            jOGenerator.q1("type", object.type);
        }
        // Always written, so an unset id is emitted as 0.
        jOGenerator.M0("id", object.liveId);
        if (object.isVerified != null) {
            jOGenerator.q1("is_verified", object.isVerified);
        }
        if (object.verifyInfo != null) {
            jOGenerator.x0("verify_info");
            verifyInfoPojoMapper.serialize(object.verifyInfo, jOGenerator, true);
        }
        if (writeStartAndEnd) {
            jOGenerator.u0();
        }
    }
}
