package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.data.enumerable.Show;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps one UserPojo to and from JSON, using nested mappers for pics, relation entries and
 * verify_info, each fetched once when the class loads.
 */
public final class RecommendUserList$Pojo$UserPojo$$JsonObjectMapper extends JsonMapper<RecommendUserList.Pojo.UserPojo> {
  private static final JsonMapper<Show.Pojo> SHOW_POJO_MAPPER = LoganSquare.mapperFor(Show.Pojo.class);
  private static final JsonMapper<RecommendUserList.Pojo.UserPojo.RelationPojo> RELATION_POJO_MAPPER = LoganSquare.mapperFor(RecommendUserList.Pojo.UserPojo.RelationPojo.class);
  private static final JsonMapper<RecommendUserList.Pojo.UserPojo.VerifyInfoPojo> VERIFY_INFO_POJO_MAPPER = LoganSquare.mapperFor(RecommendUserList.Pojo.UserPojo.VerifyInfoPojo.class);

  @Override
  public final RecommendUserList.Pojo.UserPojo parse(JsonParser jsonParser) throws IOException {
    RecommendUserList.Pojo.UserPojo instance = new RecommendUserList.Pojo.UserPojo();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // A non-object value, JSON null included, gives null instead of a UserPojo, and the caller's
    // list keeps that null.
    if (jsonParser.c() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public final void parseField(RecommendUserList.Pojo.UserPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar_54".equals(fieldName)) {
      instance.avatar54 = jsonParser.a((String) null);
    } else if ("avatar_120".equals(fieldName)) {
      instance.avatar120 = jsonParser.a((String) null);
    } else if ("avatar_origin".equals(fieldName)) {
      instance.avatarOrigin = jsonParser.a((String) null);
    } else if ("chat_limit".equals(fieldName)) {
      instance.chatLimit = jsonParser.a((String) null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.a((String) null);
    } else if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.a((String) null);
    } else if ("location".equals(fieldName)) {
      instance.location = jsonParser.a((String) null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.a((String) null);
    } else if ("is_verified".equals(fieldName)) {
      instance.isVerified = jsonParser.a((String) null);
    } else if ("pics".equals(fieldName)) {
      // A pics value that is not an array leaves pics null, and fromPojo then drops this user and
      // those after it.
      if (jsonParser.c() == JsonToken.START_ARRAY) {
        List<Show.Pojo> list0 = new ArrayList<Show.Pojo>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          // Non-object elements become null entries in the list.
          Show.Pojo item0 = SHOW_POJO_MAPPER.parse(jsonParser);
          list0.add(item0);
        }
        instance.pics = list0;
      } else {
        instance.pics = null;
      }
    } else if ("private_account".equals(fieldName)) {
      instance.privateAccount = jsonParser.a((String) null);
    } else if ("relation".equals(fieldName)) {
      // relation must be an object whose values are arrays. Any other value leaves relation null.
      if (jsonParser.c() == JsonToken.START_OBJECT) {
        Map<String, List<RecommendUserList.Pojo.UserPojo.RelationPojo>> map0 = new HashMap<String, List<RecommendUserList.Pojo.UserPojo.RelationPojo>>();
        while (jsonParser.a() != JsonToken.END_OBJECT) {
          String key0 = jsonParser.f();
          jsonParser.a();
          // JSON null and any non-array value are both stored as a null list. The key is then
          // present with a null value, and the lookups in fromPojo throw on it.
          if (jsonParser.c() == JsonToken.VALUE_NULL) {
            map0.put(key0, null);
          } else if (jsonParser.c() == JsonToken.START_ARRAY) {
            List<RecommendUserList.Pojo.UserPojo.RelationPojo> list1 = new ArrayList<RecommendUserList.Pojo.UserPojo.RelationPojo>();
            while (jsonParser.a() != JsonToken.END_ARRAY) {
              RecommendUserList.Pojo.UserPojo.RelationPojo item1 = RELATION_POJO_MAPPER.parse(jsonParser);
              list1.add(item1);
            }
            map0.put(key0, list1);
          } else {
            map0.put(key0, null);
          }
        }
        instance.relation = map0;
      } else {
        instance.relation = null;
      }
    } else if ("id".equals(fieldName)) {
      // A missing id leaves the long at 0.
      instance.id = jsonParser.a(0L);
    } else if ("verified".equals(fieldName)) {
      instance.verified = jsonParser.a((String) null);
    } else if ("verified_reason".equals(fieldName)) {
      instance.verifiedReason = jsonParser.a((String) null);
    } else if ("verify_info".equals(fieldName)) {
      // A verify_info that is not an object gives null. fromPojo then leaves the User's verifyInfo
      // with both fields unset.
      instance.verifyInfo = VERIFY_INFO_POJO_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public final void serialize(RecommendUserList.Pojo.UserPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    if (object.avatar54 != null) {
      jsonGenerator.a("avatar_54", object.avatar54);
    }
    if (object.avatar120 != null) {
      jsonGenerator.a("avatar_120", object.avatar120);
    }
    if (object.avatarOrigin != null) {
      jsonGenerator.a("avatar_origin", object.avatarOrigin);
    }
    if (object.chatLimit != null) {
      jsonGenerator.a("chat_limit", object.chatLimit);
    }
    if (object.description != null) {
      jsonGenerator.a("description", object.description);
    }
    if (object.gender != null) {
      jsonGenerator.a("gender", object.gender);
    }
    if (object.location != null) {
      jsonGenerator.a("location", object.location);
    }
    if (object.name != null) {
      jsonGenerator.a("name", object.name);
    }
    if (object.isVerified != null) {
      jsonGenerator.a("is_verified", object.isVerified);
    }
    // Null pics entries are skipped on output.
    List<Show.Pojo> list0 = object.pics;
    if (list0 != null) {
      jsonGenerator.a("pics");
      jsonGenerator.a();
      for (Show.Pojo item0 : list0) {
        if (item0 != null) {
          SHOW_POJO_MAPPER.serialize(item0, jsonGenerator, true);
        }
      }
      jsonGenerator.b();
    }
    if (object.privateAccount != null) {
      jsonGenerator.a("private_account", object.privateAccount);
    }
    Map<String, List<RecommendUserList.Pojo.UserPojo.RelationPojo>> map0 = object.relation;
    if (map0 != null) {
      jsonGenerator.a("relation");
      jsonGenerator.c();
      // Keys are written in HashMap iteration order, not the order in which they were read.
      for (Map.Entry<String, List<RecommendUserList.Pojo.UserPojo.RelationPojo>> entry0 : map0.entrySet()) {
        jsonGenerator.a(entry0.getKey().toString());
        if (entry0.getValue() != null) {
          List<RecommendUserList.Pojo.UserPojo.RelationPojo> list1 = entry0.getValue();
          if (list1 != null) {
            jsonGenerator.a();
            for (RecommendUserList.Pojo.UserPojo.RelationPojo item1 : list1) {
              if (item1 != null) {
                RELATION_POJO_MAPPER.serialize(item1, jsonGenerator, true);
              }
            }
            jsonGenerator.b();
          }
        }
      }
      jsonGenerator.d();
    }
    // A long has no null case, so id is always written, 0 included.
    jsonGenerator.a("id", object.id);
    if (object.verified != null) {
      jsonGenerator.a("verified", object.verified);
    }
    if (object.verifiedReason != null) {
      jsonGenerator.a("verified_reason", object.verifiedReason);
    }
    // Only written when present. On reading, an absent verify_info and one that is not an object
    // both give null.
    if (object.verifyInfo != null) {
      jsonGenerator.a("verify_info");
      VERIFY_INFO_POJO_MAPPER.serialize(object.verifyInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
