/*
 * Reads and writes a gift's lottery_info JSON object as a LiveGiftInfo.LotteryInfo, using the same
 * token walk as the gift mapper. parse steps through keys, parseField fills the matching fields,
 * and unknown keys are skipped. The owner_info value is handed to the User.Pojo mapper in both
 * directions.
 */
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
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Returns null for JSON null, so "lottery_info": null leaves the gift's lotteryInfo null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Skips any nested value parseField left unread, such as an unknown key holding an
            // object, so the loop lands on the next key.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(LiveGiftInfo.LotteryInfo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("desc".equals(fieldName)) {
            object.desc = jsonParser.getValueAsString(null);
        } else if ("gift_id".equals(fieldName)) {
            // giftId and activityId are read with getValueAsLong, so ids beyond the int range keep
            // their value; null or unreadable values give 0.
            object.giftId = jsonParser.getValueAsLong();
        } else if ("activity_id".equals(fieldName)) {
            object.activityId = jsonParser.getValueAsLong();
        } else if ("photo".equals(fieldName)) {
            object.photo = jsonParser.getValueAsString(null);
        } else if ("popup_times".equals(fieldName)) {
            object.popupTimes = jsonParser.getValueAsInt();
        } else if ("owner_info".equals(fieldName)) {
            object.ownerInfo = userPojoMapper.parse(jsonParser);
        }
    }

    @Override
    public void serialize(LiveGiftInfo.LotteryInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.desc != null) {
            jsonGenerator.writeStringField("desc", object.desc);
        }
        // The two ids and popupTimes are written even when 0, while desc, photo and ownerInfo are
        // left out when null, so parsing the output restores null for them.
        jsonGenerator.writeNumberField("gift_id", object.giftId);
        jsonGenerator.writeNumberField("activity_id", object.activityId);
        if (object.photo != null) {
            jsonGenerator.writeStringField("photo", object.photo);
        }
        jsonGenerator.writeNumberField("popup_times", object.popupTimes);

        if (object.ownerInfo != null) {
            jsonGenerator.writeFieldName("owner_info");
            userPojoMapper.serialize(object.ownerInfo, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
