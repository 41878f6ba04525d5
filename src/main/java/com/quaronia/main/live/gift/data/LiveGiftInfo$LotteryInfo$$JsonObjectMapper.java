package com.quaronia.main.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;

public final class LiveGiftInfo$LotteryInfo$$JsonObjectMapper extends JsonMapper<LiveGiftInfo.LotteryInfo> {

    private static final JsonMapper<User.Pojo> userPojoMapper
            = LoganSquare.mapperFor(User.Pojo.class);

    @Override
    public LiveGiftInfo.LotteryInfo parse(JsonParser jsonParser) throws IOException {
        LiveGiftInfo.LotteryInfo object = new LiveGiftInfo.LotteryInfo();
        if (jsonParser.Q() == null) {
            jsonParser.T0();
        }
        // A value that is not a JSON object gives a null LotteryInfo, so LiveGiftInfo.lotteryInfo
        // may be null.
        if (jsonParser.Q() != JsonToken.START_OBJECT) {
            jsonParser.p1();
            return null;
        }
        while (jsonParser.T0() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.P();
            jsonParser.T0();
            parseField(object, fieldName, jsonParser);
            jsonParser.p1();
        }
        return object;
    }

    @Override
    public void parseField(LiveGiftInfo.LotteryInfo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("desc".equals(fieldName)) {
            object.desc = jsonParser.C0(null);
        } else if ("gift_id".equals(fieldName)) {
            // Both ids are read as long to match the long fields.
            object.giftId = jsonParser.z0();
        } else if ("activity_id".equals(fieldName)) {
            object.activityId = jsonParser.z0();
        } else if ("photo".equals(fieldName)) {
            object.photo = jsonParser.C0(null);
        } else if ("popup_times".equals(fieldName)) {
            object.popupTimes = jsonParser.x0();
        } else if ("owner_info".equals(fieldName)) {
            // owner_info goes through the User.Pojo mapper. A value that is not an object leaves
            // ownerInfo null.
            object.ownerInfo = userPojoMapper.parse(jsonParser);
        }
    }

    @Override
    public void serialize(LiveGiftInfo.LotteryInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.j1();
        }
        if (object.desc != null) {
            jsonGenerator.writeStringField("desc", object.desc);
        }
        // Numbers are always written, so a missing gift_id, activity_id or popup_times comes back
        // as 0 after a round trip.
        jsonGenerator.writeNumberField("gift_id", object.giftId);
        jsonGenerator.writeNumberField("activity_id", object.activityId);
        if (object.photo != null) {
            jsonGenerator.writeStringField("photo", object.photo);
        }
        jsonGenerator.writeNumberField("popup_times", object.popupTimes);

        // owner_info is left out when null rather than written as JSON null.
        if (object.ownerInfo != null) {
            jsonGenerator.x0("owner_info");
            userPojoMapper.serialize(object.ownerInfo, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.u0();
        }
    }
}
