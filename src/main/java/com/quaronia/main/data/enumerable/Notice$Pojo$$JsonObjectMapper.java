/*
 * Reads and writes the top-level notice payload, Notice.Pojo. parse walks one JSON object and
 * gives each key to parseField. parseField reads scalars itself and passes nested blocks to
 * mappers that LoganSquare looks up once per class. Those blocks are users, ads, common info,
 * notice info, related info, trade dynamics, goods, tags and virtual users. replayInfo and
 * showInfo go to the generic Object mapper because their shape varies. serialize writes every
 * non-null field back under one key each. This includes noticeInfo, which is read from five
 * possible keys.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.enumerable.VirtualUserInfo;
import com.quaronia.main.data.enumerable.Notice.ADInfoPojo;
import com.quaronia.main.data.enumerable.Notice.CommonInfo;
import com.quaronia.main.data.enumerable.Notice.NoticeInfoPojo;
import com.quaronia.main.data.enumerable.Notice.NoticeRelateInfoPojo;
import com.quaronia.main.data.enumerable.Notice.Pojo;
import com.quaronia.main.data.enumerable.Notice.TextItemPojo;
import com.quaronia.main.shop.enumerable.SkuDetail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Converts between {@link Pojo} and it's JSON representation using Jackson. */
public final class Notice$Pojo$$JsonObjectMapper extends JsonMapper<Pojo> {

  /**
   * One user mapper serves userInfo, friendInfo and each followerInfo element.
   */
  private static final JsonMapper<User.Pojo> userPojoMapper = LoganSquare.mapperFor(User.Pojo.class);
  private static final JsonMapper<ADInfoPojo> adInfoPojoMapper = LoganSquare.mapperFor(ADInfoPojo.class);
  private static final JsonMapper<CommonInfo> commonInfoMapper = LoganSquare.mapperFor(CommonInfo.class);

  private static final JsonMapper<NoticeInfoPojo> noticeInfoPojoMapper = LoganSquare.mapperFor(NoticeInfoPojo.class);

  private static final JsonMapper<com.quaronia.common.data.enumerable.Brand.Pojo> brandPojoMapper = LoganSquare.mapperFor(com.quaronia.common.data.enumerable.Brand.Pojo.class);

  private static final JsonMapper<TradeDynamic> tradeDynamicMapper = LoganSquare.mapperFor(TradeDynamic.class);

  private static final JsonMapper<TextItemPojo> textItemPojoMapper = LoganSquare.mapperFor(TextItemPojo.class);

  private static final JsonMapper<NoticeRelateInfoPojo> noticeRelateInfoPojoMapper = LoganSquare.mapperFor(NoticeRelateInfoPojo.class);

  /**
   * replayInfo and showInfo are read untyped through this mapper; Notice.getShowList and
   * getNoticeLiveReplayInfoList then accept a HashMap or an ArrayList of HashMaps.
   */
  private static final JsonMapper<Object> objectMapper = LoganSquare.mapperFor(Object.class);
  private static final JsonMapper<VirtualUserInfo> virtualUserInfoMapper = LoganSquare.mapperFor(VirtualUserInfo.class);

  private static final JsonMapper<SkuDetail.Pojo> skuDetailPojoMapper = LoganSquare.mapperFor(SkuDetail.Pojo.class);

  @Override
  public Pojo parse(JsonParser jsonParser) throws IOException {
    Pojo instance = new Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A payload that is not an object, JSON null included, gives null instead of an empty Pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each nested mapper leaves the parser on its value's end token or skips non-object values
    // itself, so skipChildren here only has work to do for unknown keys that carry objects or
    // arrays.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Nested blocks come back null when their value is not an object, so any of these fields may
    // be null even when the key is present.
    if ("ad".equals(fieldName)) {
      instance.adInfoPojo = adInfoPojoMapper.parse(jsonParser);
    } else if ("commonInfo".equals(fieldName)) {
      instance.commonInfo = commonInfoMapper.parse(jsonParser);
    } else if ("dynamicInfo".equals(fieldName)) {
      instance.dynamicInfo = tradeDynamicMapper.parse(jsonParser);
    } else if ("followerInfo".equals(fieldName)) {
      // followerInfo must be an array; any other token sets the list to null. Non-object elements
      // are added as null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<User.Pojo> collection1;
        collection1 = new ArrayList<User.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          User.Pojo value = userPojoMapper.parse(jsonParser);
          collection1.add(value);
        }
        instance.followerInfoList = collection1;
      } else {
        instance.followerInfoList = null;
      }
    } else if ("friendInfo".equals(fieldName)) {
      instance.friendInfo = userPojoMapper.parse(jsonParser);
    } else if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = skuDetailPojoMapper.parse(jsonParser);
    } else if ("notice_id".equals(fieldName)) {
      // The notice id is read from notice_id, not id, as a long; a value that can't be read as a
      // number gives 0.
      instance.id = jsonParser.getValueAsLong();
    } else if ("likeInfo".equals(fieldName)||"otherInfo".equals(fieldName)||"actions".equals(fieldName)||"systemInfo".equals(fieldName)||"followInfo".equals(fieldName)) {
      instance.noticeInfo = noticeInfoPojoMapper.parse(jsonParser);
    } else if ("relateInfo".equals(fieldName)) {
      instance.noticeRelateInfo = noticeRelateInfoPojoMapper.parse(jsonParser);
    } else if ("relationship".equals(fieldName)) {
      // relationship is a map from a key, which Notice.valueOf reads as "cn" or "en", to a list of
      // text items. A non-object value makes the whole map null.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        Map<String, ArrayList<TextItemPojo>> collection1;
        collection1 = new HashMap<String, ArrayList<TextItemPojo>>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            collection1.put(key, null);
          } else {
            // A null value or a non-array value under a key is stored as a null entry. An array
            // becomes a list whose non-object elements are null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
              ArrayList<TextItemPojo> collection2;
              collection2 = new ArrayList<TextItemPojo>();
              while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                TextItemPojo value = textItemPojoMapper.parse(jsonParser);
                collection2.add(value);
              }
              collection1.put(key, collection2);
            } else {
              collection1.put(key, null);
            }
          }
        }
        instance.relationshipTextMap = collection1;
      } else {
        instance.relationshipTextMap = null;
      }
    } else if ("replayInfo".equals(fieldName)) {
      // The parsed shape depends on the generic mapper; values that are neither HashMap nor
      // ArrayList are dropped later by Notice.
      instance.replayInfoPojoObj = objectMapper.parse(jsonParser);
    } else if ("showInfo".equals(fieldName)) {
      instance.showInfoPojoObj = objectMapper.parse(jsonParser);
    } else if ("tag_info".equals(fieldName)) {
      instance.tagInfo = brandPojoMapper.parse(jsonParser);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("userInfo".equals(fieldName)) {
      instance.userPojo = userPojoMapper.parse(jsonParser);
    } else if ("virtual_user".equals(fieldName)) {
      instance.virtualUserInfo = virtualUserInfoMapper.parse(jsonParser);
    }
  }

  /**
   * Null fields are left out, and the primitive notice_id is always written.
   */
  @Override
  public void serialize(Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    ADInfoPojo ladInfoPojo = object.adInfoPojo;
    if (ladInfoPojo != null) {
      jsonGenerator.writeFieldName("ad");
      adInfoPojoMapper.serialize(ladInfoPojo, jsonGenerator, true);
    }
    CommonInfo lcommonInfo = object.commonInfo;
    if (lcommonInfo != null) {
      jsonGenerator.writeFieldName("commonInfo");
      commonInfoMapper.serialize(lcommonInfo, jsonGenerator, true);
    }
    TradeDynamic ldynamicInfo = object.dynamicInfo;
    if (ldynamicInfo != null) {
      jsonGenerator.writeFieldName("dynamicInfo");
      tradeDynamicMapper.serialize(ldynamicInfo, jsonGenerator, true);
    }
    // Null elements in followerInfoList are skipped, so the written array may be shorter than the
    // list.
    List<User.Pojo> lfollowerInfoList = object.followerInfoList;
    if (lfollowerInfoList != null) {
      jsonGenerator.writeFieldName("followerInfo");
      jsonGenerator.writeStartArray();
      for (User.Pojo followerInfoListElement : lfollowerInfoList) {
        if (followerInfoListElement != null) {
          userPojoMapper.serialize(followerInfoListElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    User.Pojo lfriendInfo = object.friendInfo;
    if (lfriendInfo != null) {
      jsonGenerator.writeFieldName("friendInfo");
      userPojoMapper.serialize(lfriendInfo, jsonGenerator, true);
    }
    SkuDetail.Pojo lgoodsInfo = object.goodsInfo;
    if (lgoodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      skuDetailPojoMapper.serialize(lgoodsInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("notice_id", object.id);
    // noticeInfo is written only under likeInfo, whichever of the five keys it was read from.
    NoticeInfoPojo lnoticeInfo = object.noticeInfo;
    if (lnoticeInfo != null) {
      jsonGenerator.writeFieldName("likeInfo");
      noticeInfoPojoMapper.serialize(lnoticeInfo, jsonGenerator, true);
    }
    NoticeRelateInfoPojo lnoticeRelateInfo = object.noticeRelateInfo;
    if (lnoticeRelateInfo != null) {
      jsonGenerator.writeFieldName("relateInfo");
      noticeRelateInfoPojoMapper.serialize(lnoticeRelateInfo, jsonGenerator, true);
    }
    // Null map values are written as JSON null. Non-null lists are written as arrays with their
    // null elements skipped.
    Map<String, ArrayList<TextItemPojo>> lmap = object.relationshipTextMap;
    if (lmap != null) {
      jsonGenerator.writeFieldName("relationship");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, ArrayList<TextItemPojo>> entry : lmap.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null) {
          List<TextItemPojo> collection2 = entry.getValue();
          if (collection2 != null) {
            jsonGenerator.writeStartArray();
            for (TextItemPojo textItemPojoListElement : collection2) {
              if (textItemPojoListElement != null) {
                textItemPojoMapper.serialize(textItemPojoListElement, jsonGenerator, true);
              }
            }
            jsonGenerator.writeEndArray();
          }
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    // The untyped values go back through the generic Object mapper, which writes the braces or
    // brackets for them.
    Object replayInfoPojoObj = object.replayInfoPojoObj;
    if (replayInfoPojoObj != null) {
      jsonGenerator.writeFieldName("replayInfo");
      objectMapper.serialize(replayInfoPojoObj, jsonGenerator,true);
    }
    Object showInfoPojoObj = object.showInfoPojoObj;
    if (showInfoPojoObj != null) {
      jsonGenerator.writeFieldName("showInfo");
      objectMapper.serialize(showInfoPojoObj, jsonGenerator,true);
    }
    com.quaronia.common.data.enumerable.Brand.Pojo ltagInfo = object.tagInfo;
    if (ltagInfo != null) {
      jsonGenerator.writeFieldName("tag_info");
      brandPojoMapper.serialize(ltagInfo, jsonGenerator, true);
    }
    String tips = object.tips;
    if (tips != null) {
      jsonGenerator.writeStringField("tips", tips);
    }
    User.Pojo luserPojo = object.userPojo;
    if (luserPojo != null) {
      jsonGenerator.writeFieldName("userInfo");
      userPojoMapper.serialize(luserPojo, jsonGenerator, true);
    }
    VirtualUserInfo lvirtualUserInfo = object.virtualUserInfo;
    if (lvirtualUserInfo != null) {
      jsonGenerator.writeFieldName("virtual_user");
      virtualUserInfoMapper.serialize(lvirtualUserInfo, jsonGenerator, true);
    }
    // Passing false for writeStartAndEnd leaves the enclosing object open for the caller.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
