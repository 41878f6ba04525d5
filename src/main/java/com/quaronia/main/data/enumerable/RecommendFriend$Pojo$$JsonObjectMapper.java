package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RecommendFriend$Pojo$$JsonObjectMapper extends JsonMapper<RecommendFriend.Pojo> {
  /**
   * Shared converter for the yes/no flags "checked" and "user_blockme".
   */
  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

  /**
   * Child mappers are looked up once and reused for every parse and serialize call.
   */
  private static final JsonMapper<ArtMedalItem> ART_MEDAL_ITEM_MAPPER = LoganSquare.mapperFor(ArtMedalItem.class);

  private static final JsonMapper<RecommendFriend.Pojo.RelationPojo> RELATION_POJO_MAPPER = LoganSquare.mapperFor(RecommendFriend.Pojo.RelationPojo.class);
  private static final JsonMapper<RecommendFriend.Pojo.VerifyInfoPojo> VERIFY_INFO_POJO_MAPPER = LoganSquare.mapperFor(RecommendFriend.Pojo.VerifyInfoPojo.class);
  private static final JsonMapper<RecommendFriend.Pojo.PicPojo> PIC_POJO_MAPPER = LoganSquare.mapperFor(RecommendFriend.Pojo.PicPojo.class);

  /**
   * Returns null when the current value is not an object, so a JSON null or array yields null
   * rather than an empty Pojo.
   */
  @Override
  public RecommendFriend.Pojo parse(JsonParser jsonParser) throws IOException {
    com.quaronia.main.data.enumerable.RecommendFriend.Pojo instance = new com.quaronia.main.data.enumerable.RecommendFriend.Pojo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    // Reads field after field until END_OBJECT, handing each value to parseField. The order of
    // keys in the JSON does not matter.
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendFriend.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any value other than an object sets adInfo to null. JSON null entries are kept as keys
    // mapped to null.
    if ("ad_info".equals(fieldName)) {
      if (jsonParser.Q() == JsonToken.START_OBJECT) {
        HashMap<String, String> entityResult = new HashMap<String, String>();
        while (jsonParser.T0() != JsonToken.END_OBJECT) {
          String entityLabel = jsonParser.n0();
          jsonParser.T0();
          if(jsonParser.Q() != JsonToken.VALUE_NULL) {
            entityResult.put(entityLabel, jsonParser.C0(null));
          } else {
            entityResult.put(entityLabel, null);
          }
        }
        instance.adInfo = entityResult;
      } else {
        instance.adInfo = null;
      }
    } else if ("art_medal_list".equals(fieldName)) {
      // A non-array value sets artMedalList to null. Items are added as returned, so a non-object
      // element becomes a null entry.
      if (jsonParser.Q() == JsonToken.START_ARRAY) {
        ArrayList<ArtMedalItem> collection = new ArrayList<ArtMedalItem>();
        while (jsonParser.T0() != JsonToken.END_ARRAY) {
          ArtMedalItem item = ART_MEDAL_ITEM_MAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.artMedalList = collection;
      } else {
        instance.artMedalList = null;
      }
    } else if ("avatar_70".equals(fieldName)) {
      instance.avatar = jsonParser.C0(null);
    } else if ("card_type".equals(fieldName)) {
      instance.cardType = jsonParser.C0(null);
    } else if ("chat_limit".equals(fieldName)) {
      instance.chatLimit = jsonParser.C0(null);
    } else if ("checked".equals(fieldName)) {
      // checked and user_blockme are converted into primitives, so an absent field leaves false.
      instance.checked = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("close_report".equals(fieldName)) {
      instance.closeReport = jsonParser.C0(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.C0(null);
    } else if ("follow".equals(fieldName)) {
      instance.followStatus = jsonParser.C0(null);
    } else if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.C0(null);
    } else if ("id".equals(fieldName)) {
      // id and is_advert are primitives and stay 0 when absent, and valueOf then treats the card
      // as not an ad.
      instance.id = jsonParser.z0();
    } else if ("is_advert".equals(fieldName)) {
      instance.isAdvert = jsonParser.x0();
    } else if ("location".equals(fieldName)) {
      instance.location = jsonParser.C0(null);
    } else if ("module_id".equals(fieldName)) {
      instance.moduleId = jsonParser.C0(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.C0(null);
    } else if ("avatar_origin".equals(fieldName)) {
      instance.originAvatar = jsonParser.C0(null);
    } else if ("pics".equals(fieldName)) {
      if (jsonParser.Q() == JsonToken.START_ARRAY) {
        ArrayList<RecommendFriend.Pojo.PicPojo> collection = new ArrayList<RecommendFriend.Pojo.PicPojo>();
        while (jsonParser.T0() != JsonToken.END_ARRAY) {
          RecommendFriend.Pojo.PicPojo item = PIC_POJO_MAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.pics = collection;
      } else {
        instance.pics = null;
      }
    } else if ("relation".equals(fieldName)) {
      // Each locale key maps to a list of relation lines. A null or non-array value still stores
      // the key, mapped to null. valueOf reads the "cn" and "en" lists and their first two items.
      if (jsonParser.Q() == JsonToken.START_OBJECT) {
        HashMap<String, List<RecommendFriend.Pojo.RelationPojo>> entityResult = new HashMap<String, List<RecommendFriend.Pojo.RelationPojo>>();
        while (jsonParser.T0() != JsonToken.END_OBJECT) {
          String entityLabel = jsonParser.n0();
          jsonParser.T0();
          if(jsonParser.Q() != JsonToken.VALUE_NULL) {
            if (jsonParser.Q() == JsonToken.START_ARRAY) {
              List<RecommendFriend.Pojo.RelationPojo> collection = new ArrayList<RecommendFriend.Pojo.RelationPojo>();
              while (jsonParser.T0() != JsonToken.END_ARRAY) {
                RecommendFriend.Pojo.RelationPojo item = RELATION_POJO_MAPPER.parse(jsonParser);
                collection.add(item);
              }
              entityResult.put(entityLabel, collection);
            } else {
              entityResult.put(entityLabel, null);
            }
          } else {
            entityResult.put(entityLabel, null);
          }
        }
        instance.relationMap = entityResult;
      } else {
        instance.relationMap = null;
      }
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.C0(null);
    } else if ("ftype".equals(fieldName)) {
      instance.type = jsonParser.C0(null);
    } else if ("user_blockme".equals(fieldName)) {
      instance.userBlockMe = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("user_type".equals(fieldName)) {
      instance.userType = jsonParser.C0(null);
    } else if ("is_verified".equals(fieldName)) {
      instance.verified = jsonParser.C0(null);
    } else if ("verified_reason".equals(fieldName)) {
      instance.verifiedReason = jsonParser.C0(null);
    } else if ("verify_info".equals(fieldName)) {
      instance.verifyInfoPojo = VERIFY_INFO_POJO_MAPPER.parse(jsonParser);
    }
  }

  /**
   * Uses the same key names as parseField. Strings, lists and maps are written only when non-null,
   * so null fields are omitted and parse back as null. Numbers and yes/no flags are always
   * written.
   */
  @Override
  public void serialize(RecommendFriend.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    Map<String, String> lmap = object.adInfo;
    if (lmap != null) {
      jsonGenerator.x0("ad_info");
      jsonGenerator.j1();
      for (Map.Entry<String, String> entry : lmap.entrySet()) {
        jsonGenerator.x0(entry.getKey().toString());
        if (entry.getValue() != null) {
          jsonGenerator.o1(entry.getValue());
        }
      }
      jsonGenerator.u0();
    }

    List<ArtMedalItem> lartMedalList = object.artMedalList;
    if (lartMedalList != null) {
      jsonGenerator.x0("art_medal_list");
      jsonGenerator.f1();
      // Null elements are skipped, so a list that parsed with null entries comes back shorter.
      for (ArtMedalItem element : lartMedalList) {
        if (element != null) {
          ART_MEDAL_ITEM_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.t0();
    }

    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar_70", object.avatar);
    }
    if (object.cardType != null) {
      jsonGenerator.writeStringField("card_type", object.cardType);
    }
    if (object.chatLimit != null) {
      jsonGenerator.writeStringField("chat_limit", object.chatLimit);
    }
    YES_NO_CONVERTER.serialize(object.checked, "checked", true, jsonGenerator);
    if (object.closeReport != null) {
      jsonGenerator.writeStringField("close_report", object.closeReport);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.followStatus != null) {
      jsonGenerator.writeStringField("follow", object.followStatus);
    }
    if (object.gender != null) {
      jsonGenerator.writeStringField("gender", object.gender);
    }
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("is_advert", object.isAdvert);
    if (object.location != null) {
      jsonGenerator.writeStringField("location", object.location);
    }
    if (object.moduleId != null) {
      jsonGenerator.writeStringField("module_id", object.moduleId);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.originAvatar != null) {
      jsonGenerator.writeStringField("avatar_origin", object.originAvatar);
    }

    List<RecommendFriend.Pojo.PicPojo> lpics = object.pics;
    if (lpics != null) {
      jsonGenerator.x0("pics");
      jsonGenerator.f1();
      for (RecommendFriend.Pojo.PicPojo element : lpics) {
        if (element != null) {
          PIC_POJO_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.t0();
    }

    Map<String, List<RecommendFriend.Pojo.RelationPojo>> lrelationMap = object.relationMap;
    if (lrelationMap != null) {
      jsonGenerator.x0("relation");
      jsonGenerator.j1();
      for (Map.Entry<String, List<RecommendFriend.Pojo.RelationPojo>> entry : lrelationMap.entrySet()) {
        jsonGenerator.x0(entry.getKey().toString());
        // A key whose list is null gets no array written for it.
        if (entry.getValue() != null) {
          List<RecommendFriend.Pojo.RelationPojo> lvalue = entry.getValue();
          if (lvalue != null) {
            jsonGenerator.f1();
            for (RecommendFriend.Pojo.RelationPojo element : lvalue) {
              if (element != null) {
                RELATION_POJO_MAPPER.serialize(element, jsonGenerator, true);
              }
            }
            jsonGenerator.t0();
          }
        }
      }
      jsonGenerator.u0();
    }

    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("ftype", object.type);
    }
    YES_NO_CONVERTER.serialize(object.userBlockMe, "user_blockme", true, jsonGenerator);
    if (object.userType != null) {
      jsonGenerator.writeStringField("user_type", object.userType);
    }
    if (object.verified != null) {
      jsonGenerator.writeStringField("is_verified", object.verified);
    }
    if (object.verifiedReason != null) {
      jsonGenerator.writeStringField("verified_reason", object.verifiedReason);
    }

    // The nested verify_info object is written only when present.
    if (object.verifyInfoPojo != null) {
      jsonGenerator.x0("verify_info");
      VERIFY_INFO_POJO_MAPPER.serialize(object.verifyInfoPojo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
