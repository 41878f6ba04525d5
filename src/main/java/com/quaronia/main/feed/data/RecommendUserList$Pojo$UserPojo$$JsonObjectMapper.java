/*
 * Converts one recommended-user entry between JSON and RecommendUserList.Pojo.UserPojo with
 * Jackson's streaming API. parse loops over the object's fields and parseField fills the matching
 * member. Most members are kept as strings and id as a long; pics goes element by element through
 * the Show.Pojo mapper, verify_info through its own mapper, and relation becomes a map from each
 * key to a list of RelationPojo. serialize writes the fields back in a fixed order and omits null
 * members and null list elements, but always writes id. The three nested mappers are static and
 * shared by every call.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.data.enumerable.Show;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RecommendUserList$Pojo$UserPojo$$JsonObjectMapper extends JsonMapper<RecommendUserList.Pojo.UserPojo> {
  private static final JsonMapper<Show.Pojo> SHOW_POJO_MAPPER = LoganSquare.mapperFor(Show.Pojo.class);
  private static final JsonMapper<RecommendUserList.Pojo.UserPojo.RelationPojo> RELATION_POJO_MAPPER = LoganSquare.mapperFor(RecommendUserList.Pojo.UserPojo.RelationPojo.class);
  private static final JsonMapper<RecommendUserList.Pojo.UserPojo.VerifyInfoPojo> VERIFY_INFO_POJO_MAPPER = LoganSquare.mapperFor(RecommendUserList.Pojo.UserPojo.VerifyInfoPojo.class);

  @Override
  public final RecommendUserList.Pojo.UserPojo parse(JsonParser jsonParser) throws IOException {
    RecommendUserList.Pojo.UserPojo instance = new RecommendUserList.Pojo.UserPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value that is not an object, for example a null inside the users array, returns null,
      // and the caller adds that null to its list.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This step passes over the nested values of unknown keys in one piece; for the handled
      // array and object keys the parser already sits on their closing token, so it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(RecommendUserList.Pojo.UserPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar_54".equals(fieldName)) {
      // As with every string field here, any scalar token is taken as text, so true becomes "true"
      // and 5 becomes "5"; JSON null, objects and arrays leave the field null.
      instance.avatar54 = jsonParser.getValueAsString((String) null);
    } else if ("avatar_120".equals(fieldName)) {
      instance.avatar120 = jsonParser.getValueAsString((String) null);
    } else if ("avatar_origin".equals(fieldName)) {
      instance.avatarOrigin = jsonParser.getValueAsString((String) null);
    } else if ("chat_limit".equals(fieldName)) {
      instance.chatLimit = jsonParser.getValueAsString((String) null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString((String) null);
    } else if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.getValueAsString((String) null);
    } else if ("location".equals(fieldName)) {
      instance.location = jsonParser.getValueAsString((String) null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    } else if ("is_verified".equals(fieldName)) {
      instance.isVerified = jsonParser.getValueAsString((String) null);
    } else if ("pics".equals(fieldName)) {
      // Anything other than an array, JSON null included, sets pics to null rather than to an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Show.Pojo> pics = new ArrayList<Show.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Show.Pojo pic = SHOW_POJO_MAPPER.parse(jsonParser);
          pics.add(pic);
        }
        instance.pics = pics;
      } else {
        instance.pics = null;
      }
    } else if ("private_account".equals(fieldName)) {
      instance.privateAccount = jsonParser.getValueAsString((String) null);
    } else if ("relation".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        // For example {"a":[{"text":"x"}],"b":null} maps a to a one-element list and b to null.
        Map<String, List<RecommendUserList.Pojo.UserPojo.RelationPojo>> relationMap = new HashMap<String, List<RecommendUserList.Pojo.UserPojo.RelationPojo>>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // The current token is the field name here, so getText returns the map key.
          String key = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            relationMap.put(key, null);
          } else if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            List<RecommendUserList.Pojo.UserPojo.RelationPojo> relations = new ArrayList<RecommendUserList.Pojo.UserPojo.RelationPojo>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              RecommendUserList.Pojo.UserPojo.RelationPojo relation = RELATION_POJO_MAPPER.parse(jsonParser);
              relations.add(relation);
            }
            relationMap.put(key, relations);
          } else {
            relationMap.put(key, null);
          }
        }
        instance.relation = relationMap;
      } else {
        instance.relation = null;
      }
    } else if ("id".equals(fieldName)) {
      // A missing key leaves the primitive at 0, and a value that cannot be read as a number also
      // gives 0; numeric strings are converted, so "42" gives 42.
      instance.id = jsonParser.getValueAsLong(0L);
    } else if ("verified".equals(fieldName)) {
      instance.verified = jsonParser.getValueAsString((String) null);
    } else if ("verified_reason".equals(fieldName)) {
      instance.verifiedReason = jsonParser.getValueAsString((String) null);
    } else if ("verify_info".equals(fieldName)) {
      // The nested parse starts on the value's own token; a verify_info that is not an object,
      // such as null, leaves verifyInfo null.
      instance.verifyInfo = VERIFY_INFO_POJO_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public final void serialize(RecommendUserList.Pojo.UserPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.avatar54 != null) {
      jsonGenerator.writeStringField("avatar_54", object.avatar54);
    }
    if (object.avatar120 != null) {
      jsonGenerator.writeStringField("avatar_120", object.avatar120);
    }
    if (object.avatarOrigin != null) {
      jsonGenerator.writeStringField("avatar_origin", object.avatarOrigin);
    }
    if (object.chatLimit != null) {
      jsonGenerator.writeStringField("chat_limit", object.chatLimit);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.gender != null) {
      jsonGenerator.writeStringField("gender", object.gender);
    }
    if (object.location != null) {
      jsonGenerator.writeStringField("location", object.location);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.isVerified != null) {
      jsonGenerator.writeStringField("is_verified", object.isVerified);
    }
    List<Show.Pojo> pics = object.pics;
    if (pics != null) {
      jsonGenerator.writeFieldName("pics");
      jsonGenerator.writeStartArray();
      for (Show.Pojo pic : pics) {
        if (pic != null) {
          SHOW_POJO_MAPPER.serialize(pic, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.privateAccount != null) {
      jsonGenerator.writeStringField("private_account", object.privateAccount);
    }
    Map<String, List<RecommendUserList.Pojo.UserPojo.RelationPojo>> relationMap = object.relation;
    if (relationMap != null) {
      jsonGenerator.writeFieldName("relation");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, List<RecommendUserList.Pojo.UserPojo.RelationPojo>> entry : relationMap.entrySet()) {
        // Each key is written even when its list is null, as an explicit JSON null, so the set of
        // keys comes back on the next parse.
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null) {
          List<RecommendUserList.Pojo.UserPojo.RelationPojo> relations = entry.getValue();
          if (relations != null) {
            jsonGenerator.writeStartArray();
            for (RecommendUserList.Pojo.UserPojo.RelationPojo relation : relations) {
              // Null RelationPojo elements are left out of the array, so they are not present
              // after the next parse.
              if (relation != null) {
                RELATION_POJO_MAPPER.serialize(relation, jsonGenerator, true);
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
    // Unlike the other fields, id is written without a check because a long cannot be null; an
    // unset id appears as 0.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.verified != null) {
      jsonGenerator.writeStringField("verified", object.verified);
    }
    if (object.verifiedReason != null) {
      jsonGenerator.writeStringField("verified_reason", object.verifiedReason);
    }
    if (object.verifyInfo != null) {
      // The field name is written here and the nested mapper adds the braces because it is passed
      // true.
      jsonGenerator.writeFieldName("verify_info");
      VERIFY_INFO_POJO_MAPPER.serialize(object.verifyInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
