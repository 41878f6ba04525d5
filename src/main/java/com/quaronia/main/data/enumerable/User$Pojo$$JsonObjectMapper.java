/*
 * Converts JSON objects to and from User.Pojo through LoganSquare's JsonMapper contract, on top of
 * Jackson's streaming JsonParser and JsonGenerator. parse checks that the input is an object,
 * walks its fields one by one, and hands each value token to parseField. parseField matches the
 * key and assigns one Pojo field: strings and numbers are read directly, yes/no flags go through a
 * shared converter, and nested objects go to per-type mappers fetched once from LoganSquare.
 * serialize writes every field back in a fixed order under the same keys. It omits null strings,
 * objects and lists, and always writes numbers and converter-handled fields.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.enumerable.PushInfo;
import com.quaronia.common.data.enumerable.StarLevel;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.live.data.GiftBillItem;
import com.quaronia.main.live.data.Live;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps no per-instance state; every collaborator it uses is a static field, so all instances of
 * this mapper behave identically.
 */
public final class User$Pojo$$JsonObjectMapper extends JsonMapper<User.Pojo> {
  /**
   * Decodes and encodes only the account_type key; the same instance serves both parse and
   * serialize.
   */
  protected static final User.AccountTypeConverter COM_NICE_MAIN_DATA_ENUMERABLE_USER_ACCOUNTTYPECONVERTER = new User.AccountTypeConverter();
  /**
   * Shared by every flag-like field in both directions, so a change to YesNoConverter changes how
   * all of those keys are read and written.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  /**
   * Nested mappers are looked up once, when the class is initialized, and then reused by every
   * parse and serialize call instead of being looked up per field.
   */
  private static final JsonMapper<User.MedalInfo> COM_NICE_MAIN_DATA_ENUMERABLE_USER_MEDALINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.MedalInfo.class);
  private static final JsonMapper<User.OrderInfo> COM_NICE_MAIN_DATA_ENUMERABLE_USER_ORDERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.OrderInfo.class);
  private static final JsonMapper<User.UserAvatarInfo> COM_NICE_MAIN_DATA_ENUMERABLE_USER_USERAVATARINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.UserAvatarInfo.class);
  private static final JsonMapper<User.VerifyInfo> COM_NICE_MAIN_DATA_ENUMERABLE_USER_VERIFYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.VerifyInfo.class);
  private static final JsonMapper<PushInfo> COM_NICE_COMMON_DATA_ENUMERABLE_PUSHINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PushInfo.class);
  private static final JsonMapper<User.SchoolInfo> COM_NICE_MAIN_DATA_ENUMERABLE_USER_SCHOOLINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.SchoolInfo.class);
  private static final JsonMapper<User.TabInfo> COM_NICE_MAIN_DATA_ENUMERABLE_USER_TABINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.TabInfo.class);
  private static final JsonMapper<User.DealOrderInfo> COM_NICE_MAIN_DATA_ENUMERABLE_USER_DEALORDERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.DealOrderInfo.class);
  private static final JsonMapper<ArtMedalItem> COM_NICE_MAIN_DATA_ENUMERABLE_ARTMEDALITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ArtMedalItem.class);
  private static final JsonMapper<GiftBillItem> COM_NICE_MAIN_LIVE_DATA_GIFTBILLITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(GiftBillItem.class);
  /**
   * Used for two separate keys, live and live_replay, so both fields share one object format.
   */
  private static final JsonMapper<Live.Pojo> COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Live.Pojo.class);
  /**
   * Parses and writes only the innermost values of the two-level share_info map.
   */
  private static final JsonMapper<ShareRequest.Pojo> COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShareRequest.Pojo.class);
  private static final JsonMapper<User.GoodsInfo> COM_NICE_MAIN_DATA_ENUMERABLE_USER_GOODSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.GoodsInfo.class);
  private static final JsonMapper<User.RealNameVerifyInfo> COM_NICE_MAIN_DATA_ENUMERABLE_USER_REALNAMEVERIFYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.RealNameVerifyInfo.class);
  private static final JsonMapper<StarLevel.Pojo> COM_NICE_COMMON_DATA_ENUMERABLE_STARLEVEL_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(StarLevel.Pojo.class);

  @Override
  public User.Pojo parse(JsonParser jsonParser) throws IOException {
    // Created before the token check, so it is simply discarded when the input turns out not to be
    // an object.
    User.Pojo instance = new User.Pojo();
    // On a fresh parser no token has been read yet, so it advances once to the first token; a
    // parser already positioned on a value is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For JSON null or a scalar, skipChildren does nothing; for an array it jumps to the matching
    // END_ARRAY, so the caller's parser is left at the end of the rejected value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // At the top of each iteration the current token is a FIELD_NAME; the loop ends on this
    // object's own END_OBJECT, because nested values are fully consumed or skipped inside the
    // loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves onto the value token, which is the position parseField expects for every key.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField ignored the key, or left the parser on a START_OBJECT or START_ARRAY, this
      // skips to its matching end so the next nextToken lands on the next FIELD_NAME; when
      // parseField already stopped on an END token this is a no-op.
      jsonParser.skipChildren();
    }
    // Keys absent from the JSON leave the corresponding fields at whatever values the User.Pojo
    // constructor gave them.
    return instance;
  }

  @Override
  public void parseField(User.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("account_type".equals(fieldName)) {
      instance.accountType = COM_NICE_MAIN_DATA_ENUMERABLE_USER_ACCOUNTTYPECONVERTER.parse(jsonParser);
    } else if ("allow_other_save".equals(fieldName)) {
      instance.allowToSave = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    } else if ("art_medal_list".equals(fieldName)) {
      // A value that is not an array, including JSON null, sets the list to null rather than an
      // empty list; an empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ArtMedalItem> list = new ArrayList<ArtMedalItem>();
        // Each nextToken lands on an element's first token; the nested mapper returns null for any
        // element that is not an object, so [{...}, null] yields a two-entry list whose second
        // entry is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_NICE_MAIN_DATA_ENUMERABLE_ARTMEDALITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.artMedalList = list;
      } else {
        instance.artMedalList = null;
      }
    } else if ("avatar".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null and for objects or arrays, and the text
      // form for numbers and booleans, so 5 is stored as "5".
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("avatar_120".equals(fieldName)) {
      instance.avatar120 = jsonParser.getValueAsString(null);
    } else if ("user_info_tags".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element is stored as a null entry, so ["a", null] gives a two-entry list.
          list.add(jsonParser.getValueAsString(null));
        }
        instance.baseInfo = list;
      } else {
        instance.baseInfo = null;
      }
    } else if ("user_profile_block".equals(fieldName)) {
      instance.block = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    } else if ("user_blockme".equals(fieldName)) {
      instance.blockme = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    } else if ("brand_account".equals(fieldName)) {
      instance.brandAccount = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    } else if ("brand_share_num".equals(fieldName)) {
      // getValueAsInt yields 0 for JSON null or text that does not parse as a number, so a missing
      // count and a zero count look the same after parsing.
      instance.brandShareNum = jsonParser.getValueAsInt();
    } else if ("chat_block".equals(fieldName)) {
      instance.chatBlock = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    } else if ("chat_blockme".equals(fieldName)) {
      instance.chatBlockme = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    } else if ("chat_limit".equals(fieldName)) {
      instance.chatLimit = jsonParser.getValueAsString(null);
    } else if ("cid".equals(fieldName)) {
      // Read as a long; a non-numeric value yields 0.
      instance.cid = jsonParser.getValueAsLong();
    } else if ("city".equals(fieldName)) {
      instance.city = jsonParser.getValueAsString(null);
    } else if ("comment_like_num".equals(fieldName)) {
      // Key and field names differ here, as for several other keys below; the key is what must
      // match the JSON.
      instance.commentPraisedNum = jsonParser.getValueAsLong();
    } else if ("top_list".equals(fieldName)) {
      // Same array handling as art_medal_list: a non-array value gives null, and non-object
      // elements become null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<GiftBillItem> list = new ArrayList<GiftBillItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_NICE_MAIN_LIVE_DATA_GIFTBILLITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.contributeUserList = list;
      } else {
        instance.contributeUserList = null;
      }
    } else if ("ctime".equals(fieldName)) {
      instance.ctime = jsonParser.getValueAsString(null);
    } else if ("dealOrderInfo".equals(fieldName)) {
      // Delegates the whole nested object; if the value is not an object, the nested mapper
      // returns null and the field becomes null.
      instance.dealOrderInfo = COM_NICE_MAIN_DATA_ENUMERABLE_USER_DEALORDERINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if (("follow".equals(fieldName) || "is_following".equals(fieldName))) {
      instance.follow = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    } else if ("follower_num".equals(fieldName)) {
      instance.followersNum = jsonParser.getValueAsInt();
    } else if (("is_followed".equals(fieldName) || "followme".equals(fieldName))) {
      instance.followme = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    } else if ("follow_num".equals(fieldName)) {
      instance.followsNum = jsonParser.getValueAsInt();
    } else if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.getValueAsString(null);
    } else if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = COM_NICE_MAIN_DATA_ENUMERABLE_USER_GOODSINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("is_bind_mobile".equals(fieldName)) {
      instance.isBindMobile = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    } else if ("is_blocked".equals(fieldName)) {
      instance.isBlocked = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    } else if ("is_default_avatar".equals(fieldName)) {
      instance.isDefaultAvatar = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    } else if ("like_avatar".equals(fieldName)) {
      instance.isLikeAvatar = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    } else if ("show_live_red_dot".equals(fieldName)) {
      instance.isShowLiveRedDot = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    } else if ("is_xinjiang".equals(fieldName)) {
      instance.isXinjiangUser = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    } else if ("is_online".equals(fieldName)) {
      instance.is_online = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    } else if ("limit".equals(fieldName)) {
      instance.limit = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    } else if ("live_num".equals(fieldName)) {
      instance.liveNum = jsonParser.getValueAsInt();
    } else if ("live".equals(fieldName)) {
      // live and live_replay share the same Live.Pojo mapper but fill separate fields.
      instance.livePojo = COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("live_like_num".equals(fieldName)) {
      instance.livePraisedNum = jsonParser.getValueAsLong();
    } else if ("live_replay_num".equals(fieldName)) {
      instance.liveReplayNum = jsonParser.getValueAsInt();
    } else if ("live_replay".equals(fieldName)) {
      instance.liveReplayPojo = COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("live_share_url".equals(fieldName)) {
      instance.liveShareUrl = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // The bare key "type" fills liveUserType; it is distinct from "user_type", which fills
      // userType further down.
      instance.liveUserType = jsonParser.getValueAsString(null);
    } else if ("location".equals(fieldName)) {
      instance.location = jsonParser.getValueAsString(null);
    } else if ("locationid".equals(fieldName)) {
      instance.locationId = jsonParser.getValueAsInt();
    } else if ("medal_list".equals(fieldName)) {
      // Same array handling as the other list fields: a non-array value gives null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<User.MedalInfo> list = new ArrayList<User.MedalInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_NICE_MAIN_DATA_ENUMERABLE_USER_MEDALINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.medalList = list;
      } else {
        instance.medalList = null;
      }
    } else if ("avatar_54".equals(fieldName)) {
      instance.miniAvatar = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("orderInfo".equals(fieldName)) {
      instance.orderInfo = COM_NICE_MAIN_DATA_ENUMERABLE_USER_ORDERINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("avatar_origin".equals(fieldName)) {
      instance.originAvatar = jsonParser.getValueAsString(null);
    } else if ("owned_goods_num".equals(fieldName)) {
      instance.ownedGoodsNum = jsonParser.getValueAsInt();
    } else if ("virality".equals(fieldName)) {
      instance.popularity = jsonParser.getValueAsInt();
    } else if ("private_account".equals(fieldName)) {
      instance.privateAccount = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    } else if ("province".equals(fieldName)) {
      instance.province = jsonParser.getValueAsString(null);
    } else if ("push_info".equals(fieldName)) {
      instance.pushInfo = COM_NICE_COMMON_DATA_ENUMERABLE_PUSHINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("realname_verify_info".equals(fieldName)) {
      instance.realNameVerifyInfo = COM_NICE_MAIN_DATA_ENUMERABLE_USER_REALNAMEVERIFYINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("relation".equals(fieldName)) {
      instance.relation = jsonParser.getValueAsString(null);
    } else if ("remark_name".equals(fieldName)) {
      instance.remarkName = jsonParser.getValueAsString(null);
    } else if ("schoolInfo".equals(fieldName)) {
      instance.schoolInfo = COM_NICE_MAIN_DATA_ENUMERABLE_USER_SCHOOLINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("seller_url".equals(fieldName)) {
      instance.sellerUrl = jsonParser.getValueAsString(null);
    } else if ("share_info".equals(fieldName)) {
      // Reads a two-level object. For example {"a": {"b": {...}, "c": null}, "d": null} gives an
      // outer entry a holding an inner map with b parsed and c null, plus an outer entry d with a
      // null value.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        Map<String, Map<String, ShareRequest.Pojo>> shareRequestMap = new HashMap<String, Map<String, ShareRequest.Pojo>>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // The current token here is the outer FIELD_NAME, so getText returns the key itself.
          String mapKey = jsonParser.getText();
          Map<String, ShareRequest.Pojo> value;
          jsonParser.nextToken();
          // An explicit JSON null is kept as a null map value, so the key is still present in the
          // result.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            value = null;
          } else {
            // A scalar outer value, such as a number or string, is also stored as null under its
            // key.
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
              Map<String, ShareRequest.Pojo> innerMap = new HashMap<String, ShareRequest.Pojo>();
              while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                // Inner keys are read the same way as outer ones: getText on the FIELD_NAME token.
                String innerKey = jsonParser.getText();
                ShareRequest.Pojo innerValue;
                jsonParser.nextToken();
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                  innerValue = null;
                } else {
                  // The ShareRequest mapper consumes the whole inner object, leaving the parser on
                  // its END_OBJECT so the inner loop's nextToken moves to the next key.
                  innerValue = COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER.parse(jsonParser);
                }
                innerMap.put(innerKey, innerValue);
              }
              value = innerMap;
            } else {
              value = null;
            }
          }
          // HashMap.put lets a repeated key replace the earlier value, and HashMap keeps no key
          // order, so serialize may emit keys in a different order than they arrived.
          shareRequestMap.put(mapKey, value);
        }
        // After the outer loop the parser rests on share_info's END_OBJECT, so the skipChildren
        // call in parse does nothing.
        instance.shareRequestMap = shareRequestMap;
      } else {
        instance.shareRequestMap = null;
      }
    } else if ("like_avatar_guide".equals(fieldName)) {
      instance.showLikeAvatarGuide = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    } else if ("show_num".equals(fieldName)) {
      instance.showsNum = jsonParser.getValueAsInt();
    } else if ("avatar_70".equals(fieldName)) {
      instance.smallAvatar = jsonParser.getValueAsString(null);
    } else if ("star_level".equals(fieldName)) {
      instance.starLevel = COM_NICE_COMMON_DATA_ENUMERABLE_STARLEVEL_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("stat_id".equals(fieldName)) {
      instance.statId = jsonParser.getValueAsString(null);
    } else if ("system_name".equals(fieldName)) {
      instance.systemName = jsonParser.getValueAsString(null);
    } else if ("tab_info".equals(fieldName)) {
      instance.tabInfo = COM_NICE_MAIN_DATA_ENUMERABLE_USER_TABINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("tag".equals(fieldName)) {
      instance.tag = jsonParser.getValueAsString(null);
    } else if ("album_num".equals(fieldName)) {
      instance.tagNum = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      // The JSON key "id" fills uid, read as a long.
      instance.uid = jsonParser.getValueAsLong();
    } else if ("avatar_detail".equals(fieldName)) {
      // avatar_detail is parsed as a nested object, unlike the avatar_NN keys, which are plain
      // strings.
      instance.userAvatarInfo = COM_NICE_MAIN_DATA_ENUMERABLE_USER_USERAVATARINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("user_block".equals(fieldName)) {
      instance.userBlock = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    } else if ("user_type".equals(fieldName)) {
      instance.userType = jsonParser.getValueAsString(null);
    } else if ("is_verified".equals(fieldName)) {
      instance.verified = jsonParser.getValueAsString(null);
    } else if ("verified_reason".equals(fieldName)) {
      instance.verifiedReason = jsonParser.getValueAsString(null);
    } else if ("verify_info".equals(fieldName)) {
      instance.verifyInfo = COM_NICE_MAIN_DATA_ENUMERABLE_USER_VERIFYINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("wanted_goods_num".equals(fieldName)) {
      instance.wantedGoodsNum = jsonParser.getValueAsInt();
    } else if ("weekly_vitality_str".equals(fieldName)) {
      instance.weeklyVitality = jsonParser.getValueAsString(null);
    } else if ("wid".equals(fieldName)) {
      instance.wid = jsonParser.getValueAsString(null);
    } else if ("like_num".equals(fieldName)) {
      // Last key checked; any key not matched above falls through without touching the Pojo.
      instance.zansNum = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(User.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Converters get the key and true, so they write both key and value; what they emit for a null
    // field is decided inside the converter.
    COM_NICE_MAIN_DATA_ENUMERABLE_USER_ACCOUNTTYPECONVERTER.serialize(object.accountType, "account_type", true, jsonGenerator);
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.allowToSave, "allow_other_save", true, jsonGenerator);
    List<ArtMedalItem> artMedalList = object.artMedalList;
    // A null list omits the key entirely, while an empty list is written as [].
    if (artMedalList != null) {
      jsonGenerator.writeFieldName("art_medal_list");
      jsonGenerator.writeStartArray();
      for (ArtMedalItem item : artMedalList) {
      // Null elements are dropped, so a list parsed as [{...}, null] is written back as [{...}],
      // one entry shorter.
      if (item != null) {
        COM_NICE_MAIN_DATA_ENUMERABLE_ARTMEDALITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
      }
      }
      jsonGenerator.writeEndArray();
    }

    // Null strings are omitted, so a later parse leaves those fields at their defaults rather than
    // setting them to null explicitly.
    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }

    if (object.avatar120 != null) {
      jsonGenerator.writeStringField("avatar_120", object.avatar120);
    }

    List<String> baseInfo = object.baseInfo;
    if (baseInfo != null) {
      jsonGenerator.writeFieldName("user_info_tags");
      jsonGenerator.writeStartArray();
      for (String value : baseInfo) {
      // Null strings are dropped from the array, unlike share_info's inner values, which are
      // written as JSON null.
      if (value != null) {
        jsonGenerator.writeString(value);
      }
      }
      jsonGenerator.writeEndArray();
    }

    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.block, "user_profile_block", true, jsonGenerator);
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.blockme, "user_blockme", true, jsonGenerator);
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.brandAccount, "brand_account", true, jsonGenerator);
    // Number fields are written unconditionally, so a 0 that came from a missing key is written
    // out as 0.
    jsonGenerator.writeNumberField("brand_share_num", object.brandShareNum);
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.chatBlock, "chat_block", true, jsonGenerator);
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.chatBlockme, "chat_blockme", true, jsonGenerator);
    if (object.chatLimit != null) {
      jsonGenerator.writeStringField("chat_limit", object.chatLimit);
    }

    // Written as a long, matching the getValueAsLong read in parseField.
    jsonGenerator.writeNumberField("cid", object.cid);
    if (object.city != null) {
      jsonGenerator.writeStringField("city", object.city);
    }

    jsonGenerator.writeNumberField("comment_like_num", object.commentPraisedNum);
    List<GiftBillItem> contributeUserList = object.contributeUserList;
    if (contributeUserList != null) {
      // The list field contributeUserList goes out under "top_list", the key parseField reads it
      // from.
      jsonGenerator.writeFieldName("top_list");
      jsonGenerator.writeStartArray();
      for (GiftBillItem item : contributeUserList) {
      if (item != null) {
        COM_NICE_MAIN_LIVE_DATA_GIFTBILLITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
      }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.ctime != null) {
      jsonGenerator.writeStringField("ctime", object.ctime);
    }

    // The key is written here because the nested mapper, called with true, writes only the braces
    // and the object's fields.
    if (object.dealOrderInfo != null) {
      jsonGenerator.writeFieldName("dealOrderInfo");
      COM_NICE_MAIN_DATA_ENUMERABLE_USER_DEALORDERINFO__JSONOBJECTMAPPER.serialize(object.dealOrderInfo, jsonGenerator, true);
    }

    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }

    // Always written under "follow", even if the data was read from "is_following".
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.follow, "follow", true, jsonGenerator);
    jsonGenerator.writeNumberField("follower_num", object.followersNum);
    // Always written under "is_followed", even if the data was read from "followme".
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.followme, "is_followed", true, jsonGenerator);
    jsonGenerator.writeNumberField("follow_num", object.followsNum);
    if (object.gender != null) {
      jsonGenerator.writeStringField("gender", object.gender);
    }

    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_USER_GOODSINFO__JSONOBJECTMAPPER.serialize(object.goodsInfo, jsonGenerator, true);
    }

    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isBindMobile, "is_bind_mobile", true, jsonGenerator);
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isBlocked, "is_blocked", true, jsonGenerator);
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isDefaultAvatar, "is_default_avatar", true, jsonGenerator);
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isLikeAvatar, "like_avatar", true, jsonGenerator);
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isShowLiveRedDot, "show_live_red_dot", true, jsonGenerator);
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isXinjiangUser, "is_xinjiang", true, jsonGenerator);
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.is_online, "is_online", true, jsonGenerator);
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.limit, "limit", true, jsonGenerator);
    jsonGenerator.writeNumberField("live_num", object.liveNum);
    // live and live_replay go through the same Live.Pojo mapper, each only when its field is
    // non-null.
    if (object.livePojo != null) {
      jsonGenerator.writeFieldName("live");
      COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.serialize(object.livePojo, jsonGenerator, true);
    }

    jsonGenerator.writeNumberField("live_like_num", object.livePraisedNum);
    jsonGenerator.writeNumberField("live_replay_num", object.liveReplayNum);
    if (object.liveReplayPojo != null) {
      jsonGenerator.writeFieldName("live_replay");
      COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.serialize(object.liveReplayPojo, jsonGenerator, true);
    }

    if (object.liveShareUrl != null) {
      jsonGenerator.writeStringField("live_share_url", object.liveShareUrl);
    }

    if (object.liveUserType != null) {
      jsonGenerator.writeStringField("type", object.liveUserType);
    }

    if (object.location != null) {
      jsonGenerator.writeStringField("location", object.location);
    }

    // Written even when zero, since number fields have no null check.
    jsonGenerator.writeNumberField("locationid", object.locationId);
    List<User.MedalInfo> medalList = object.medalList;
    if (medalList != null) {
      jsonGenerator.writeFieldName("medal_list");
      jsonGenerator.writeStartArray();
      // Null MedalInfo entries are skipped, as in the other list fields.
      for (User.MedalInfo info : medalList) {
      if (info != null) {
        COM_NICE_MAIN_DATA_ENUMERABLE_USER_MEDALINFO__JSONOBJECTMAPPER.serialize(info, jsonGenerator, true);
      }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.miniAvatar != null) {
      jsonGenerator.writeStringField("avatar_54", object.miniAvatar);
    }

    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }

    if (object.orderInfo != null) {
      jsonGenerator.writeFieldName("orderInfo");
      COM_NICE_MAIN_DATA_ENUMERABLE_USER_ORDERINFO__JSONOBJECTMAPPER.serialize(object.orderInfo, jsonGenerator, true);
    }

    if (object.originAvatar != null) {
      jsonGenerator.writeStringField("avatar_origin", object.originAvatar);
    }

    jsonGenerator.writeNumberField("owned_goods_num", object.ownedGoodsNum);
    // The field popularity goes out under "virality", mirroring parseField.
    jsonGenerator.writeNumberField("virality", object.popularity);
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.privateAccount, "private_account", true, jsonGenerator);
    if (object.province != null) {
      jsonGenerator.writeStringField("province", object.province);
    }

    if (object.pushInfo != null) {
      jsonGenerator.writeFieldName("push_info");
      COM_NICE_COMMON_DATA_ENUMERABLE_PUSHINFO__JSONOBJECTMAPPER.serialize(object.pushInfo, jsonGenerator, true);
    }

    if (object.realNameVerifyInfo != null) {
      jsonGenerator.writeFieldName("realname_verify_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_USER_REALNAMEVERIFYINFO__JSONOBJECTMAPPER.serialize(object.realNameVerifyInfo, jsonGenerator, true);
    }

    if (object.relation != null) {
      jsonGenerator.writeStringField("relation", object.relation);
    }

    if (object.remarkName != null) {
      jsonGenerator.writeStringField("remark_name", object.remarkName);
    }

    if (object.schoolInfo != null) {
      jsonGenerator.writeFieldName("schoolInfo");
      COM_NICE_MAIN_DATA_ENUMERABLE_USER_SCHOOLINFO__JSONOBJECTMAPPER.serialize(object.schoolInfo, jsonGenerator, true);
    }

    if (object.sellerUrl != null) {
      jsonGenerator.writeStringField("seller_url", object.sellerUrl);
    }

    // A null outer map omits share_info entirely; an empty map is written as {}.
    Map<String, Map<String, ShareRequest.Pojo>> shareRequestMap = object.shareRequestMap;
    if (shareRequestMap != null) {
      jsonGenerator.writeFieldName("share_info");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, Map<String, ShareRequest.Pojo>> entry : shareRequestMap.entrySet()) {
        // Keys are written with toString, so every outer key must be non-null; parse never
        // produces a null key.
        jsonGenerator.writeFieldName(entry.getKey().toString());
      if (entry.getValue() != null) {
        Map<String, ShareRequest.Pojo> value = entry.getValue();
      if (value != null) {
        // Each non-null inner map becomes a nested object, so the two-level shape read by
        // parseField is kept.
        jsonGenerator.writeStartObject();
      for (Map.Entry<String, ShareRequest.Pojo> innerEntry : value.entrySet()) {
        jsonGenerator.writeFieldName(innerEntry.getKey().toString());
      // Null inner values are written as JSON null, so {"a":{"b":null}} round-trips unchanged,
      // unlike null list elements, which are dropped.
      if (innerEntry.getValue() != null) {
        COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER.serialize(innerEntry.getValue(), jsonGenerator, true);
      } else {
        jsonGenerator.writeNull();
      }
      }
        jsonGenerator.writeEndObject();
        }
      } else {
        // A null inner map is written as JSON null under its key, which parseField reads back as a
        // null value for the same key.
        jsonGenerator.writeNull();
      }
      }
      // Closes share_info itself; the outer object is closed only at the end, and only if it was
      // opened here.
      jsonGenerator.writeEndObject();
    }

    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.showLikeAvatarGuide, "like_avatar_guide", true, jsonGenerator);
    jsonGenerator.writeNumberField("show_num", object.showsNum);
    if (object.smallAvatar != null) {
      jsonGenerator.writeStringField("avatar_70", object.smallAvatar);
    }

    if (object.starLevel != null) {
      jsonGenerator.writeFieldName("star_level");
      COM_NICE_COMMON_DATA_ENUMERABLE_STARLEVEL_POJO__JSONOBJECTMAPPER.serialize(object.starLevel, jsonGenerator, true);
    }

    if (object.statId != null) {
      jsonGenerator.writeStringField("stat_id", object.statId);
    }

    if (object.systemName != null) {
      jsonGenerator.writeStringField("system_name", object.systemName);
    }

    if (object.tabInfo != null) {
      jsonGenerator.writeFieldName("tab_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_USER_TABINFO__JSONOBJECTMAPPER.serialize(object.tabInfo, jsonGenerator, true);
    }

    if (object.tag != null) {
      jsonGenerator.writeStringField("tag", object.tag);
    }

    // tagNum goes out under "album_num", the key parseField reads it from.
    jsonGenerator.writeNumberField("album_num", object.tagNum);
    // uid goes out under "id".
    jsonGenerator.writeNumberField("id", object.uid);
    if (object.userAvatarInfo != null) {
      jsonGenerator.writeFieldName("avatar_detail");
      COM_NICE_MAIN_DATA_ENUMERABLE_USER_USERAVATARINFO__JSONOBJECTMAPPER.serialize(object.userAvatarInfo, jsonGenerator, true);
    }

    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.userBlock, "user_block", true, jsonGenerator);
    if (object.userType != null) {
      jsonGenerator.writeStringField("user_type", object.userType);
    }

    if (object.verified != null) {
      jsonGenerator.writeStringField("is_verified", object.verified);
    }

    if (object.verifiedReason != null) {
      jsonGenerator.writeStringField("verified_reason", object.verifiedReason);
    }

    // verify_info is a nested object and is written only when non-null.
    if (object.verifyInfo != null) {
      jsonGenerator.writeFieldName("verify_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_USER_VERIFYINFO__JSONOBJECTMAPPER.serialize(object.verifyInfo, jsonGenerator, true);
    }

    jsonGenerator.writeNumberField("wanted_goods_num", object.wantedGoodsNum);
    if (object.weeklyVitality != null) {
      jsonGenerator.writeStringField("weekly_vitality_str", object.weeklyVitality);
    }

    if (object.wid != null) {
      jsonGenerator.writeStringField("wid", object.wid);
    }

    // Last field written; it is always present because it is a number.
    jsonGenerator.writeNumberField("like_num", object.zansNum);
    // Mirrors the opening check, so braces are written either in both places or in neither.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
