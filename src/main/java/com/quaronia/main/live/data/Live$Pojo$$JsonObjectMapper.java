/*
 * Converts Live.Pojo to and from JSON with the Jackson streaming parser and generator, as a
 * LoganSquare JsonMapper. parse walks one JSON object token by token and hands each field name to
 * parseField. parseField matches the wire name, reads scalars directly and passes nested objects
 * to the static per-type mappers and converters declared at the top. serialize writes the same
 * names back in a fixed order: reference fields are left out when null, while primitive numbers
 * and yes/no flags are always written. Maps and lists are read and written inline, and a JSON null
 * inside a map is kept as a null entry in both directions.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.enumerable.AdUserInfo;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.coin.data.FirstChargeAward;
import com.quaronia.main.data.enumerable.AdExtraInfo;
import com.quaronia.main.feed.data.PlayUrl;
import com.quaronia.main.live.gift.data.LiveActionInfo;
import com.quaronia.main.live.gift.data.LiveGiftInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Live$Pojo$$JsonObjectMapper extends JsonMapper<Live.Pojo> {
    /**
     * These converters are shared by every parse and serialize call of this class; yesNoConverter
     * backs each boolean flag, and liveTypeConverter backs only the "type" field.
     */
    protected static final YesNoConverter yesNoConverter = new YesNoConverter();
    protected static final Live.LiveTypeConverter liveTypeConverter = new Live.LiveTypeConverter();
    /**
     * Each nested mapper is looked up once, when the class loads; play_urls and playback_urls both
     * go through playUrlPojoMapper.
     */
    private static final JsonMapper<AdExtraInfo> adExtraInfoMapper = LoganSquare.mapperFor(AdExtraInfo.class);
    private static final JsonMapper<PlayUrl.Pojo> playUrlPojoMapper = LoganSquare.mapperFor(PlayUrl.Pojo.class);
    private static final JsonMapper<ClassEvent> classEventMapper = LoganSquare.mapperFor(ClassEvent.class);
    private static final JsonMapper<LiveGiftInfo> liveGiftInfoMapper = LoganSquare.mapperFor(LiveGiftInfo.class);
    private static final JsonMapper<LiveActionInfo> liveActionInfoMapper = LoganSquare.mapperFor(LiveActionInfo.class);
    private static final JsonMapper<ShareRequest.Pojo> shareRequestPojoMapper = LoganSquare.mapperFor(ShareRequest.Pojo.class);
    private static final JsonMapper<FirstChargeAward> firstChargeAwardMapper = LoganSquare.mapperFor(FirstChargeAward.class);
    private static final JsonMapper<LiveStarPieces> starPiecesMapper = LoganSquare.mapperFor(LiveStarPieces.class);
    private static final JsonMapper<RedEnvelopeEntrance> redEnvelopeEntranceMapper = LoganSquare.mapperFor(RedEnvelopeEntrance.class);
    private static final JsonMapper<AdUserInfo> adUserInfoMapper = LoganSquare.mapperFor(AdUserInfo.class);
    private static final JsonMapper<Live.Pojo.UserPojo> userPojoMapper = LoganSquare.mapperFor(Live.Pojo.UserPojo.class);

    @Override
    public Live.Pojo parse(JsonParser jsonParser) throws IOException {
        Live.Pojo instance = new Live.Pojo();
        // At the top level the parser has not been advanced yet, so the first token is fetched
        // here; when a parent mapper calls this, the parser already sits on the value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null, a scalar or an array where an object is expected yields null; skipChildren
        // consumes an array's contents so the caller's loop continues at the next field.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each turn starts on a FIELD_NAME token; the following nextToken moves onto its value
        // before dispatch, so parseField always starts on the value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // If parseField ignored a name whose value is an object or array, this skips the whole
            // value; after a nested value was fully read, the parser sits on its END token and the
            // call does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Live.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Names are matched exactly and case-sensitively; a name with no branch is left unread
        // here and skipped afterwards by parse.
        if ("activity_icon".equals(fieldName)) {
            instance.activityIcon = jsonParser.getValueAsString(null);
        } else if ("ad_extra".equals(fieldName)) {
            instance.adExtra = adExtraInfoMapper.parse(jsonParser);
        } else if ("ad_info".equals(fieldName)) {
            // Reads a flat string map where a JSON null keeps its key with a null value, so
            // {"k":null} stores k → null; any non-object value, JSON null included, sets adInfo to
            // null.
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                HashMap<String, String> map = new HashMap<String, String>();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String key = jsonParser.getText();
                    jsonParser.nextToken();
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        map.put(key, null);
                    } else {
                        String value = jsonParser.getValueAsString(null);
                        map.put(key, value);
                    }
                }
                instance.adInfo = map;
            } else {
                instance.adInfo = null;
            }
        } else if ("tips".equals(fieldName)) {
            instance.tips = jsonParser.getValueAsString(null);
        } else if ("ad_type".equals(fieldName)) {
            instance.adType = jsonParser.getValueAsString(null);
        } else if ("ad_user".equals(fieldName)) {
            instance.adUser = adUserInfoMapper.parse(jsonParser);
        } else if ("add_time".equals(fieldName)) {
            // getValueAsLong converts numeric text and gives 0 for values it cannot convert, so
            // "123" becomes 123 and "abc" becomes 0.
            instance.addTime = jsonParser.getValueAsLong();
        } else if ("audience_accum_num".equals(fieldName)) {
            instance.audienceAccumNum = jsonParser.getValueAsLong();
        } else if ("audience_num".equals(fieldName)) {
            instance.audienceNum = jsonParser.getValueAsLong();
        } else if ("card_type".equals(fieldName)) {
            instance.cardType = jsonParser.getValueAsString(null);
        } else if ("activity".equals(fieldName)) {
            instance.activity = classEventMapper.parse(jsonParser);
        } else if ("content".equals(fieldName)) {
            instance.content = jsonParser.getValueAsString(null);
        } else if ("forbidden_comment".equals(fieldName)) {
            // The converter's result is unboxed here, so it must return a non-null Boolean for
            // every value it is given; the same holds for each yes/no flag below.
            instance.forbiddenComment = yesNoConverter.parse(jsonParser).booleanValue();
        } else if ("display_share_tips".equals(fieldName)) {
            instance.displayShareTips = yesNoConverter.parse(jsonParser).booleanValue();
        } else if ("enable_gift".equals(fieldName)) {
            instance.enableGift = yesNoConverter.parse(jsonParser).booleanValue();
        } else if ("admin_anchor".equals(fieldName)) {
            instance.adminAnchor = yesNoConverter.parse(jsonParser).booleanValue();
        } else if ("enable_record".equals(fieldName)) {
            instance.enableRecord = jsonParser.getValueAsString(null);
        } else if ("end_time".equals(fieldName)) {
            instance.endTime = jsonParser.getValueAsLong();
        } else if ("first_recharge_award".equals(fieldName)) {
            instance.firstChargeAward = firstChargeAwardMapper.parse(jsonParser);
        } else if ("gift".equals(fieldName)) {
            instance.gift = liveGiftInfoMapper.parse(jsonParser);
        } else if ("id".equals(fieldName)) {
            // The JSON key "id" fills liveId, and serialize writes liveId back under "id".
            instance.liveId = jsonParser.getValueAsLong();
        } else if ("is_advert".equals(fieldName)) {
            // is_advert stays an int here; Live.isAd treats only the value 1 as an ad.
            instance.isAdvert = jsonParser.getValueAsInt();
        } else if ("is_contributor".equals(fieldName)) {
            instance.isContributor = yesNoConverter.parse(jsonParser).booleanValue();
        } else if ("live_like_icons".equals(fieldName)) {
            // Each element is read as a string, and a JSON null element becomes a null entry; any
            // non-array value sets the list to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> list = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(jsonParser.getValueAsString(null));
                }
                instance.liveLikeIcons = list;
            } else {
                instance.liveLikeIcons = null;
            }
        } else if ("like_num".equals(fieldName)) {
            instance.likeNum = jsonParser.getValueAsLong();
        } else if ("operation_list".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<LiveActionInfo> list = new ArrayList<LiveActionInfo>();
                // Each element goes through liveActionInfoMapper.parse, which returns null for an
                // element that is not an object, so such elements become null entries.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(liveActionInfoMapper.parse(jsonParser));
                }
                instance.operationList = list;
            } else {
                instance.operationList = null;
            }
        } else if ("live_type".equals(fieldName)) {
            // live_type is kept as a free string, separate from the converter-backed "type" field
            // further down.
            instance.liveType = jsonParser.getValueAsString(null);
        } else if ("log_id".equals(fieldName)) {
            instance.logId = jsonParser.getValueAsLong();
        } else if ("nice_time".equals(fieldName)) {
            instance.niceTime = jsonParser.getValueAsString(null);
        } else if ("pic".equals(fieldName)) {
            instance.pic = jsonParser.getValueAsString(null);
        } else if ("pic_320".equals(fieldName)) {
            instance.pic320 = jsonParser.getValueAsString(null);
        } else if ("play_urls".equals(fieldName)) {
            instance.playUrls = playUrlPojoMapper.parse(jsonParser);
        } else if ("playback_urls".equals(fieldName)) {
            instance.playbackUrls = playUrlPojoMapper.parse(jsonParser);
        } else if ("recommend_text".equals(fieldName)) {
            instance.recommendText = jsonParser.getValueAsString(null);
        } else if ("red_packet_info".equals(fieldName)) {
            instance.redPacketInfo = redEnvelopeEntranceMapper.parse(jsonParser);
        } else if ("repute_desc".equals(fieldName)) {
            instance.reputeDesc = jsonParser.getValueAsString(null);
        } else if ("repute_type".equals(fieldName)) {
            instance.reputeType = jsonParser.getValueAsString(null);
        } else if ("repute_value".equals(fieldName)) {
            instance.reputeValue = jsonParser.getValueAsString(null);
        } else if ("share_info".equals(fieldName)) {
            // Reads two nested levels, outer key to inner key to ShareRequest.Pojo, which is the
            // shape Live.buildShareRequest later reads by platform and then by language. For
            // {"p":{"cn":{...},"en":null}} the result maps p to an inner map holding cn → parsed
            // pojo and en → null; an outer null value is stored as a null entry.
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                HashMap<String, Map<String, ShareRequest.Pojo>> map = new HashMap<String, Map<String, ShareRequest.Pojo>>();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String key = jsonParser.getText();
                    jsonParser.nextToken();
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        map.put(key, null);
                    } else {
                        Map<String, ShareRequest.Pojo> item1;
                        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                            item1 = new HashMap<String, ShareRequest.Pojo>();
                            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                                String innerKey = jsonParser.getText();
                                jsonParser.nextToken();
                                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                                    item1.put(innerKey, null);
                                } else {
                                    ShareRequest.Pojo innerValue = shareRequestPojoMapper.parse(jsonParser);
                                    item1.put(innerKey, innerValue);
                                }
                            }
                        } else {
                            item1 = null;
                        }
                        map.put(key, item1);
                    }
                }
                instance.shareInfo = map;
            } else {
                instance.shareInfo = null;
            }
        } else if ("share_tips_url".equals(fieldName)) {
            instance.shareTipsUrl = jsonParser.getValueAsString(null);
        } else if ("share_url".equals(fieldName)) {
            instance.shareUrl = jsonParser.getValueAsString(null);
        } else if ("show_gift_title".equals(fieldName)) {
            instance.showGiftTitle = yesNoConverter.parse(jsonParser).booleanValue();
        } else if ("star_pieces".equals(fieldName)) {
            instance.starPieces = starPiecesMapper.parse(jsonParser);
        } else if ("start_time".equals(fieldName)) {
            instance.startTime = jsonParser.getValueAsLong();
        } else if ("stat_id".equals(fieldName)) {
            instance.statId = jsonParser.getValueAsString(null);
        } else if ("status".equals(fieldName)) {
            instance.status = jsonParser.getValueAsString(null);
        } else if ("activity_id".equals(fieldName)) {
            instance.activityId = jsonParser.getValueAsString(null);
        } else if ("tips_url".equals(fieldName)) {
            instance.tipsUrl = jsonParser.getValueAsString(null);
        } else if ("total_live_income".equals(fieldName)) {
            instance.totalLiveIncome = jsonParser.getValueAsInt();
        } else if ("type".equals(fieldName)) {
            // The string goes through liveTypeConverter, so an empty or unrecognised value ends up
            // as LIVE by way of LiveType.parseLiveType.
            instance.type = liveTypeConverter.parse(jsonParser);
        } else if ("uid".equals(fieldName)) {
            instance.uid = jsonParser.getValueAsLong();
        } else if ("user_info".equals(fieldName)) {
            instance.userInfo = userPojoMapper.parse(jsonParser);
        } else if ("virality".equals(fieldName)) {
            instance.virality = jsonParser.getValueAsLong();
        } else if ("visibility".equals(fieldName)) {
            // When the field is absent, visibility keeps the Pojo default of 1.
            instance.visibility = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(Live.Pojo object, JsonGenerator jOGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false the braces are left to the caller, so the fields can go into
        // an object the caller has already opened; nested mappers are always called with true.
        if (writeStartAndEnd) {
            jOGenerator.writeStartObject();
        }
        // Null reference fields are skipped rather than written as JSON null, so parsing the
        // output leaves them at the Pojo defaults.
        if (object.activityIcon != null) {
            jOGenerator.writeStringField("activity_icon", object.activityIcon);
        }
        if (object.adExtra != null) {
            jOGenerator.writeFieldName("ad_extra");
            adExtraInfoMapper.serialize(object.adExtra, jOGenerator, true);
        }

        // Null values are written as JSON null, which matches how parseField stores them, so
        // ad_info entries round-trip unchanged; keys must be non-null because toString is called
        // on each one.
        Map<String, String> ladInfo = object.adInfo;
        if (ladInfo != null) {
            jOGenerator.writeFieldName("ad_info");
            jOGenerator.writeStartObject();
            for (Map.Entry<String, String> entry : ladInfo.entrySet()) {
                String mapKey = entry.getKey().toString();
                jOGenerator.writeFieldName(mapKey);
                if (entry.getValue() != null) {
                    String mapValue = entry.getValue();
                    jOGenerator.writeString(mapValue);
                } else {
                    jOGenerator.writeNull();
                }
            }
            jOGenerator.writeEndObject();
        }

        if (object.tips != null) {
            jOGenerator.writeStringField("tips", object.tips);
        }
        if (object.adType != null) {
            jOGenerator.writeStringField("ad_type", object.adType);
        }
        if (object.adUser != null) {
            jOGenerator.writeFieldName("ad_user");
            adUserInfoMapper.serialize(object.adUser, jOGenerator, true);
        }
        // Primitive numbers have no absent state, so they are always written; an unset add_time
        // comes out as 0.
        jOGenerator.writeNumberField("add_time", object.addTime);
        jOGenerator.writeNumberField("audience_accum_num", object.audienceAccumNum);
        jOGenerator.writeNumberField("audience_num", object.audienceNum);
        if (object.cardType != null) {
            jOGenerator.writeStringField("card_type", object.cardType);
        }
        if (object.activity != null) {
            jOGenerator.writeFieldName("activity");
            classEventMapper.serialize(object.activity, jOGenerator, true);
        }
        if (object.content != null) {
            jOGenerator.writeStringField("content", object.content);
        }
        // Every yes/no flag is written unconditionally, and the field name is passed to the
        // converter instead of being written here.
        yesNoConverter.serialize(object.forbiddenComment, "forbidden_comment", true, jOGenerator);
        yesNoConverter.serialize(object.displayShareTips, "display_share_tips", true, jOGenerator);
        yesNoConverter.serialize(object.enableGift, "enable_gift", true, jOGenerator);
        yesNoConverter.serialize(object.adminAnchor, "admin_anchor", true, jOGenerator);
        if (object.enableRecord != null) {
            jOGenerator.writeStringField("enable_record", object.enableRecord);
        }
        jOGenerator.writeNumberField("end_time", object.endTime);
        if (object.firstChargeAward != null) {
            jOGenerator.writeFieldName("first_recharge_award");
            firstChargeAwardMapper.serialize(object.firstChargeAward, jOGenerator, true);
        }
        if (object.gift != null) {
            jOGenerator.writeFieldName("gift");
            liveGiftInfoMapper.serialize(object.gift, jOGenerator, true);
        }
        // liveId goes out under "id", the name parseField reads it from.
        jOGenerator.writeNumberField("id", object.liveId);
        jOGenerator.writeNumberField("is_advert", object.isAdvert);
        yesNoConverter.serialize(object.isContributor, "is_contributor", true, jOGenerator);
        // Null elements are dropped rather than written as null, so ["a", null, "b"] in memory is
        // written as ["a","b"] and parses back with two elements.
        List<String> llist = object.liveLikeIcons;
        if (llist != null) {
            jOGenerator.writeFieldName("live_like_icons");
            jOGenerator.writeStartArray();
            for (String lstring : llist) {
                if (lstring != null) {
                    jOGenerator.writeString(lstring);
                }
            }
            jOGenerator.writeEndArray();
        }
        jOGenerator.writeNumberField("like_num", object.likeNum);
        List<LiveActionInfo> loperationList = object.operationList;
        if (loperationList != null) {
            jOGenerator.writeFieldName("operation_list");
            jOGenerator.writeStartArray();
            // Null actions are likewise left out, so the written array can be shorter than the
            // list.
            for (LiveActionInfo liveActionInfo : loperationList) {
                if (liveActionInfo != null) {
                    liveActionInfoMapper.serialize(liveActionInfo, jOGenerator, true);
                }
            }
            jOGenerator.writeEndArray();
        }
        if (object.liveType != null) {
            jOGenerator.writeStringField("live_type", object.liveType);
        }
        jOGenerator.writeNumberField("log_id", object.logId);
        if (object.niceTime != null) {
            jOGenerator.writeStringField("nice_time", object.niceTime);
        }
        if (object.pic != null) {
            jOGenerator.writeStringField("pic", object.pic);
        }
        if (object.pic320 != null) {
            jOGenerator.writeStringField("pic_320", object.pic320);
        }
        if (object.playUrls != null) {
            jOGenerator.writeFieldName("play_urls");
            playUrlPojoMapper.serialize(object.playUrls, jOGenerator, true);
        }
        if (object.playbackUrls != null) {
            jOGenerator.writeFieldName("playback_urls");
            playUrlPojoMapper.serialize(object.playbackUrls, jOGenerator, true);
        }
        if (object.recommendText != null) {
            jOGenerator.writeStringField("recommend_text", object.recommendText);
        }
        if (object.redPacketInfo != null) {
            jOGenerator.writeFieldName("red_packet_info");
            redEnvelopeEntranceMapper.serialize(object.redPacketInfo, jOGenerator, true);
        }
        if (object.reputeDesc != null) {
            jOGenerator.writeStringField("repute_desc", object.reputeDesc);
        }
        if (object.reputeType != null) {
            jOGenerator.writeStringField("repute_type", object.reputeType);
        }
        if (object.reputeValue != null) {
            jOGenerator.writeStringField("repute_value", object.reputeValue);
        }
        // Mirrors the two-level parse: a null inner map is written as JSON null, and a null
        // ShareRequest.Pojo is written as null inside its inner object.
        Map<String, Map<String, ShareRequest.Pojo>> lshareInfo = object.shareInfo;
        if (lshareInfo != null) {
            jOGenerator.writeFieldName("share_info");
            jOGenerator.writeStartObject();
            for (Map.Entry<String, Map<String, ShareRequest.Pojo>> entry : lshareInfo.entrySet()) {
                String mapKey = entry.getKey().toString();
                jOGenerator.writeFieldName(mapKey);
                if (entry.getValue() != null) {
                    Map<String, ShareRequest.Pojo> mapValue = entry.getValue();
                    if (mapValue != null) {
                        jOGenerator.writeStartObject();
                        for (Map.Entry<String, ShareRequest.Pojo> entry1 : mapValue.entrySet()) {
                            String mapKey1 = entry1.getKey().toString();
                            jOGenerator.writeFieldName(mapKey1);
                            if (entry1.getValue() != null) {
                                ShareRequest.Pojo shareRequestPojo = entry1.getValue();
                                shareRequestPojoMapper.serialize(shareRequestPojo, jOGenerator, true);
                            } else {
                                jOGenerator.writeNull();
                            }
                        }
                        jOGenerator.writeEndObject();
                    }
                } else {
                    jOGenerator.writeNull();
                }
            }
            jOGenerator.writeEndObject();
        }
        if (object.shareTipsUrl != null) {
            jOGenerator.writeStringField("share_tips_url", object.shareTipsUrl);
        }
        if (object.shareUrl != null) {
            jOGenerator.writeStringField("share_url", object.shareUrl);
        }
        yesNoConverter.serialize(object.showGiftTitle, "show_gift_title", true, jOGenerator);
        if (object.starPieces != null) {
            jOGenerator.writeFieldName("star_pieces");
            starPiecesMapper.serialize(object.starPieces, jOGenerator, true);
        }
        jOGenerator.writeNumberField("start_time", object.startTime);
        if (object.statId != null) {
            jOGenerator.writeStringField("stat_id", object.statId);
        }
        if (object.status != null) {
            jOGenerator.writeStringField("status", object.status);
        }
        if (object.activityId != null) {
            jOGenerator.writeStringField("activity_id", object.activityId);
        }
        if (object.tipsUrl != null) {
            jOGenerator.writeStringField("tips_url", object.tipsUrl);
        }
        jOGenerator.writeNumberField("total_live_income", object.totalLiveIncome);
        // type goes through liveTypeConverter, whose convertToString turns a null type into
        // "live".
        liveTypeConverter.serialize(object.type, "type", true, jOGenerator);
        jOGenerator.writeNumberField("uid", object.uid);
        if (object.userInfo != null) {
            jOGenerator.writeFieldName("user_info");
            userPojoMapper.serialize(object.userInfo, jOGenerator, true);
        }
        jOGenerator.writeNumberField("virality", object.virality);
        jOGenerator.writeNumberField("visibility", object.visibility);
        // The object is closed only if this call opened it.
        if (writeStartAndEnd) {
            jOGenerator.writeEndObject();
        }
    }
}
