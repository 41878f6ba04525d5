/*
 * Converts Live.Pojo.UserPojo, the user block nested under "user_info", to and from JSON in the
 * same way as the Live.Pojo mapper. parse loops over the object's fields and parseField assigns
 * them by wire name, handing star_level and verify_info to their own mappers. serialize leaves out
 * null strings and null nested objects but always writes the numeric fields.
 */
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
        // The first token is fetched only at the top level; when the parent mapper calls this, the
        // parser already sits on the "user_info" value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null or any non-object "user_info" gives null, which the parent stores as
        // userInfo.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips an object or array left unread by parseField; after star_level or verify_info
            // has been parsed, this does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Live.Pojo.UserPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        // A name with no branch is ignored here and its value is skipped by parse.
        if ("avatar".equals(fieldName)) {
            instance.avatar = jsonParser.getValueAsString(null);
        } else if ("avatar_120".equals(fieldName)) {
            instance.avatar120 = jsonParser.getValueAsString(null);
        } else if ("avatar_54".equals(fieldName)) {
            instance.avatar54 = jsonParser.getValueAsString(null);
        } else if ("follow".equals(fieldName)) {
            instance.follow = jsonParser.getValueAsString(null);
        } else if ("followme".equals(fieldName)) {
            // The wire name "followme" has no underscore but fills followMe; follow and followme
            // stay strings, which Live.fromPojo compares with "yes".
            instance.followMe = jsonParser.getValueAsString(null);
        } else if ("live_like_num".equals(fieldName)) {
            instance.liveLikeNum = jsonParser.getValueAsLong();
        } else if ("live_num".equals(fieldName)) {
            instance.liveNum = jsonParser.getValueAsInt();
        } else if ("live_share_url".equals(fieldName)) {
            instance.liveShareUrl = jsonParser.getValueAsString(null);
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        } else if ("avatar_origin".equals(fieldName)) {
            instance.avatarOrigin = jsonParser.getValueAsString(null);
        } else if ("remark_name".equals(fieldName)) {
            instance.remarkName = jsonParser.getValueAsString(null);
        } else if ("star_level".equals(fieldName)) {
            instance.starLevel = starLevelPojoMapper.parse(jsonParser);
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsString(null);
        } else if ("id".equals(fieldName)) {
            // "id" holds the user's uid, which Live.fromPojo passes to User.setUid.
            instance.liveId = jsonParser.getValueAsLong();
        } else if ("is_verified".equals(fieldName)) {
            instance.isVerified = jsonParser.getValueAsString(null);
        } else if ("verify_info".equals(fieldName)) {
            instance.verifyInfo = verifyInfoPojoMapper.parse(jsonParser);
        }
    }

    @Override
    public void serialize(Live.Pojo.UserPojo object, JsonGenerator jOGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jOGenerator.writeStartObject();
        }
        if (object.avatar != null) {
            jOGenerator.writeStringField("avatar", object.avatar);
        }
        if (object.avatar120 != null) {
            jOGenerator.writeStringField("avatar_120", object.avatar120);
        }
        if (object.avatar54 != null) {
            jOGenerator.writeStringField("avatar_54", object.avatar54);
        }
        if (object.follow != null) {
            jOGenerator.writeStringField("follow", object.follow);
        }
        if (object.followMe != null) {
            jOGenerator.writeStringField("followme", object.followMe);
        }
        // live_like_num and live_num are written even when they are 0.
        jOGenerator.writeNumberField("live_like_num", object.liveLikeNum);
        jOGenerator.writeNumberField("live_num", object.liveNum);
        if (object.liveShareUrl != null) {
            jOGenerator.writeStringField("live_share_url", object.liveShareUrl);
        }
        if (object.name != null) {
            jOGenerator.writeStringField("name", object.name);
        }
        if (object.avatarOrigin != null) {
            jOGenerator.writeStringField("avatar_origin", object.avatarOrigin);
        }
        if (object.remarkName != null) {
            jOGenerator.writeStringField("remark_name", object.remarkName);
        }
        if (object.starLevel != null) {
            jOGenerator.writeFieldName("star_level");
            starLevelPojoMapper.serialize(object.starLevel, jOGenerator, true);
        }
        if (object.type != null) {
            jOGenerator.writeStringField("type", object.type);
        }
        // id is always written, as 0 when it was never set.
        jOGenerator.writeNumberField("id", object.liveId);
        if (object.isVerified != null) {
            jOGenerator.writeStringField("is_verified", object.isVerified);
        }
        if (object.verifyInfo != null) {
            jOGenerator.writeFieldName("verify_info");
            verifyInfoPojoMapper.serialize(object.verifyInfo, jOGenerator, true);
        }
        if (writeStartAndEnd) {
            jOGenerator.writeEndObject();
        }
    }
}
