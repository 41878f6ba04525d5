/*
 * Reads and writes a LiveGift as one JSON object with Jackson's streaming parser and generator,
 * mapping snake-case JSON keys such as "cid" and "lid" onto the object's fields. parse walks the
 * object token by token and hands each field to parseField. parseField passes nested objects and
 * the animation list to the static mappers for the nested types. serialize writes the same keys
 * back, always writing numbers and booleans but leaving out any null string, object or list, so an
 * absent key and a null field turn into each other.
 */
package com.quaronia.main.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LiveGift$$JsonObjectMapper extends JsonMapper<LiveGift> {
    /**
     * One converter instance is shared by every call; it turns the is_continued and is_auto values
     * into Boolean values and back.
     */
    protected static final YesNoConverter yesNoConverter = new YesNoConverter();

    /**
     * The nested mappers are looked up from LoganSquare once, when this class is initialised, and
     * are reused for every gift parsed or written.
     */
    private static final JsonMapper<LiveGift.DialogMessage> dialogMessageMapper = LoganSquare.mapperFor(LiveGift.DialogMessage.class);
    private static final JsonMapper<LiveGiftInfo> liveGiftInfoMapper = LoganSquare.mapperFor(LiveGiftInfo.class);
    private static final JsonMapper<LiveGift.SuperGiftType> superGiftTypeMapper = LoganSquare.mapperFor(LiveGift.SuperGiftType.class);
    private static final JsonMapper<LiveGift.PaperInfo> paperInfoMapper = LoganSquare.mapperFor(LiveGift.PaperInfo.class);

    @Override
    public LiveGift parse(JsonParser jsonParser) throws IOException {
        LiveGift object = new LiveGift();
        // A parser fresh from a factory has no current token yet, so it is advanced once; a parser
        // already positioned, as when this mapper is called for a nested value, is left where it
        // is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as a JSON null, a number or an array, yields null;
        // skipChildren moves past an array or object so the caller's parser stays in step.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each turn reads a key, steps onto its value and lets parseField consume it. skipChildren
        // then jumps over a whole object or array that parseField ignored or read only as a
        // scalar. It does nothing for scalars or for nested values that a mapper already read to
        // their end token.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(LiveGift object, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys not matched below are ignored. getValueAsLong and getValueAsInt fall back to 0 and
        // getValueAsBoolean to false when the value can't be converted. getValueAsString(null)
        // gives null for a JSON null, object or array and the text of any other scalar, so "cid":
        // "12" still yields 12.
        if ("cid".equals(fieldName)) {
            object.contentId = jsonParser.getValueAsLong();
        } else if ("click_group".equals(fieldName)) {
            object.clickGroup = jsonParser.getValueAsLong();
        } else if ("remaining_coin".equals(fieldName)) {
            object.remainingCoin = jsonParser.getValueAsString(null);
        } else if ("content".equals(fieldName)) {
            object.content = jsonParser.getValueAsString(null);
        } else if ("continued_num".equals(fieldName)) {
            object.continuedNum = jsonParser.getValueAsInt();
        } else if ("continued_num_list".equals(fieldName)) {
            object.continuedNumList = jsonParser.getValueAsString(null);
        } else if ("alert_msg".equals(fieldName)) {
            object.alertMsg = dialogMessageMapper.parse(jsonParser);
        } else if ("client_key".equals(fieldName)) {
            object.clientKey = jsonParser.getValueAsString(null);
        } else if ("extra".equals(fieldName)) {
            object.extra = jsonParser.getValueAsString(null);
        } else if ("gift_record_id".equals(fieldName)) {
            object.giftRecordId = jsonParser.getValueAsLong();
        } else if ("gift_id".equals(fieldName)) {
            object.giftId = jsonParser.getValueAsLong();
        } else if ("need_reload_gift".equals(fieldName)) {
            object.needReloadGift = liveGiftInfoMapper.parse(jsonParser);
        } else if ("gift_like_num".equals(fieldName)) {
            object.giftLikeNum = jsonParser.getValueAsInt();
        } else if ("gift_msg".equals(fieldName)) {
            object.giftMsg = jsonParser.getValueAsString(null);
        } else if ("gift_type".equals(fieldName)) {
            object.giftType = jsonParser.getValueAsString(null);
        } else if ("is_continued".equals(fieldName)) {
            // The converter's result is unboxed with booleanValue(), so this line relies on the
            // converter returning a non-null Boolean for whatever is_continued holds.
            object.isContinued = yesNoConverter.parse(jsonParser).booleanValue();
        } else if ("is_auto".equals(fieldName)) {
            object.isAuto = yesNoConverter.parse(jsonParser).booleanValue();
        } else if ("isFriend".equals(fieldName)) {
            object.isFriend = jsonParser.getValueAsBoolean();
        } else if ("isVerified".equals(fieldName)) {
            object.isVerified = jsonParser.getValueAsBoolean();
        } else if ("lid".equals(fieldName)) {
            object.liveId = jsonParser.getValueAsLong();
        } else if ("paper_info".equals(fieldName)) {
            object.paperInfo = paperInfoMapper.parse(jsonParser);
        } else if ("animation_types".equals(fieldName)) {
            // Only a JSON array fills the list; a null or any other value sets it to null. Each
            // element goes through the SuperGiftType mapper, which returns null for a non-object
            // element, so [{"type":"1"}, 5] becomes a two-element list whose second entry is null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<LiveGift.SuperGiftType> collection = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    LiveGift.SuperGiftType mapped = superGiftTypeMapper.parse(jsonParser);
                    collection.add(mapped);
                }
                object.animationTypes = collection;
            } else {
                object.animationTypes = null;
            }
        } else if ("time".equals(fieldName)) {
            object.time = jsonParser.getValueAsInt();
        } else if ("total_live_like_num".equals(fieldName)) {
            object.totalLiveLikeNum = jsonParser.getValueAsInt();
        } else if ("uid".equals(fieldName)) {
            object.userId = jsonParser.getValueAsLong();
        } else if ("userAvatar".equals(fieldName)) {
            object.userAvatar = jsonParser.getValueAsString(null);
        } else if ("userName".equals(fieldName)) {
            object.userName = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(LiveGift object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false the fields go into an object the caller has already opened
        // and will close itself; nested values below are always written with true so each gets its
        // own braces.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Primitive fields have no null state, so they are written on every call, as 0 or false
        // when never set.
        jsonGenerator.writeNumberField("cid", object.contentId);
        jsonGenerator.writeNumberField("click_group", object.clickGroup);
        if (object.remainingCoin != null) {
            jsonGenerator.writeStringField("remaining_coin", object.remainingCoin);
        }
        if (object.content != null) {
            jsonGenerator.writeStringField("content", object.content);
        }
        jsonGenerator.writeNumberField("continued_num", object.continuedNum);
        if (object.continuedNumList != null) {
            jsonGenerator.writeStringField("continued_num_list", object.continuedNumList);
        }
        if (object.alertMsg != null) {
            // The key is written first because the nested mapper, called with true, writes only
            // the braces and fields of the value.
            jsonGenerator.writeFieldName("alert_msg");
            dialogMessageMapper.serialize(object.alertMsg, jsonGenerator, true);
        }
        if (object.clientKey != null) {
            jsonGenerator.writeStringField("client_key", object.clientKey);
        }
        if (object.extra != null) {
            jsonGenerator.writeStringField("extra", object.extra);
        }
        jsonGenerator.writeNumberField("gift_record_id", object.giftRecordId);
        jsonGenerator.writeNumberField("gift_id", object.giftId);
        if (object.needReloadGift != null) {
            jsonGenerator.writeFieldName("need_reload_gift");
            liveGiftInfoMapper.serialize(object.needReloadGift, jsonGenerator, true);
        }
        jsonGenerator.writeNumberField("gift_like_num", object.giftLikeNum);
        if (object.giftMsg != null) {
            jsonGenerator.writeStringField("gift_msg", object.giftMsg);
        }
        if (object.giftType != null) {
            jsonGenerator.writeStringField("gift_type", object.giftType);
        }
        // The converter is given the key and true so that it writes "is_continued" itself; the
        // boolean is boxed for the call.
        yesNoConverter.serialize(object.isContinued, "is_continued", true, jsonGenerator);
        yesNoConverter.serialize(object.isAuto, "is_auto", true, jsonGenerator);
        jsonGenerator.writeBooleanField("isFriend", object.isFriend);
        jsonGenerator.writeBooleanField("isVerified", object.isVerified);
        jsonGenerator.writeNumberField("lid", object.liveId);
        if (object.paperInfo != null) {
            jsonGenerator.writeFieldName("paper_info");
            paperInfoMapper.serialize(object.paperInfo, jsonGenerator, true);
        }

        // An empty list still writes "animation_types": []. Null entries are skipped, so a list
        // [a, null] is written as a one-element array and reads back without the null.
        List<LiveGift.SuperGiftType> lists = object.animationTypes;
        if (lists != null) {
            jsonGenerator.writeFieldName("animation_types");

            jsonGenerator.writeStartArray();
            for (LiveGift.SuperGiftType animationtype : lists) {
                if (animationtype != null) {
                    superGiftTypeMapper.serialize(animationtype, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        jsonGenerator.writeNumberField("time", object.time);
        jsonGenerator.writeNumberField("total_live_like_num", object.totalLiveLikeNum);
        jsonGenerator.writeNumberField("uid", object.userId);
        if (object.userAvatar != null) {
            jsonGenerator.writeStringField("userAvatar", object.userAvatar);
        }
        if (object.userName != null) {
            jsonGenerator.writeStringField("userName", object.userName);
        }
        // Closes the object only when this call opened it, matching the start written above.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
