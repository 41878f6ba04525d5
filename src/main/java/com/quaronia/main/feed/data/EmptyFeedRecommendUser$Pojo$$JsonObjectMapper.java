/*
 * Reads and writes the JSON form of EmptyFeedRecommendUser.Pojo, a recommended user with profile
 * fields, a follow flag, a map of relation labels and a list of pictures, using Jackson's
 * streaming parser and generator. parse walks one object's fields and hands each one to
 * parseField, which fills the matching Pojo field and passes nested values to the mappers for
 * PicPojo, RelationPojo and User.VerifyInfo. serialize writes the same keys back. The static
 * mappers are looked up from LoganSquare once, when the class initializes, and are shared by every
 * call.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EmptyFeedRecommendUser$Pojo$$JsonObjectMapper extends JsonMapper<EmptyFeedRecommendUser.Pojo> {
  /**
   * Mapper for each element of the "pics" array, used by both parseField and serialize.
   */
  private static final JsonMapper<EmptyFeedRecommendUser.Pojo.PicPojo> COM_NICE_MAIN_FEED_DATA_EMPTYFEEDRECOMMENDUSER_PICPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(EmptyFeedRecommendUser.Pojo.PicPojo.class);

  private static final JsonMapper<User.VerifyInfo> COM_NICE_MAIN_DATA_ENUMERABLE_USER_VERIFYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.VerifyInfo.class);

  private static final JsonMapper<EmptyFeedRecommendUser.Pojo.RelationPojo> COM_NICE_MAIN_FEED_DATA_EMPTYFEEDRECOMMENDUSER_RELATIONPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(EmptyFeedRecommendUser.Pojo.RelationPojo.class);

  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public EmptyFeedRecommendUser.Pojo parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, so a non-object input still returns null,
    // not this empty Pojo.
    EmptyFeedRecommendUser.Pojo instance = new EmptyFeedRecommendUser.Pojo();
    // A fresh parser has no current token yet, so it is advanced onto the first token before the
    // check below.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object returns null. For an array, skipChildren moves to its end so
    // the caller's parser is left after it. For a scalar it does nothing.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves onto its value and lets parseField read it. skipChildren
    // then steps over any object or array value that parseField ignored, so the next nextToken
    // lands on the next field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EmptyFeedRecommendUser.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Field names not matched here fall through every branch and are left for the caller's
    // skipChildren. getValueAsString(null) gives null for a JSON null.
    if ("avatar_70".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("follow".equals(fieldName)) {
      instance.follow = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("id".equals(fieldName)) {
      // The JSON "id" goes into uid. getValueAsLong returns 0 for null or a value it cannot
      // convert, rather than throwing.
      instance.uid = jsonParser.getValueAsLong();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("avatar_origin".equals(fieldName)) {
      instance.avatarOrigin = jsonParser.getValueAsString(null);
    } else if ("relation".equals(fieldName)) {
      // relation is an object whose values are arrays of RelationPojo, e.g.
      // {"cn":[{"text":...}],"en":[...]}. Each key gets a new list, and a JSON null value keeps
      // the key with a null list. A non-object value for the whole field sets relation to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, List<EmptyFeedRecommendUser.Pojo.RelationPojo>> collection1 = new HashMap<String, List<EmptyFeedRecommendUser.Pojo.RelationPojo>>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key1 = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            collection1.put(key1, null);
          } else if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList<EmptyFeedRecommendUser.Pojo.RelationPojo> collection2 = new ArrayList<EmptyFeedRecommendUser.Pojo.RelationPojo>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              // RelationPojo's mapper returns null for a non-object element, and that null is
              // added to the list as is.
              EmptyFeedRecommendUser.Pojo.RelationPojo parsed3 = COM_NICE_MAIN_FEED_DATA_EMPTYFEEDRECOMMENDUSER_RELATIONPOJO__JSONOBJECTMAPPER.parse(jsonParser);
              collection2.add(parsed3);
            }

            collection1.put(key1, collection2);
          } else {
            collection1.put(key1, null);
          }
        }
        instance.relation = collection1;
      } else {
        instance.relation = null;
      }
    } else if ("pics".equals(fieldName)) {
      // A JSON array becomes a new list, built the same way as relation's lists. Null or any other
      // value sets pics to null, replacing the Pojo's default empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<EmptyFeedRecommendUser.Pojo.PicPojo> collection4 = new ArrayList<EmptyFeedRecommendUser.Pojo.PicPojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          EmptyFeedRecommendUser.Pojo.PicPojo parsed1 = COM_NICE_MAIN_FEED_DATA_EMPTYFEEDRECOMMENDUSER_PICPOJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection4.add(parsed1);
        }
        instance.pics = collection4;
      } else {
        instance.pics = null;
      }
    } else if ("is_verified".equals(fieldName)) {
      instance.verified = jsonParser.getValueAsString(null);
    } else if ("verified_reason".equals(fieldName)) {
      instance.verifiedReason = jsonParser.getValueAsString(null);
    } else if ("verify_info".equals(fieldName)) {
      instance.verifyInfo = COM_NICE_MAIN_DATA_ENUMERABLE_USER_VERIFYINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(EmptyFeedRecommendUser.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false writes only the fields and leaves the enclosing braces to the caller. Nested
    // mappers are always called with true, so each item gets its own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out rather than written as JSON null. Parsing leaves an absent key as
    // null, so both forms read back the same.
    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar_70", object.avatar);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    // follow and id are primitives, so they are always written. The form follow takes is up to
    // YesNoConverter.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.follow, "follow", true, jsonGenerator);
    jsonGenerator.writeNumberField("id", object.uid);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.avatarOrigin != null) {
      jsonGenerator.writeStringField("avatar_origin", object.avatarOrigin);
    }
    // A null list under a key is written as JSON null, but null elements inside a list are
    // dropped. For example, a list of [a, null] reads back with one element.
    Map<String, List<EmptyFeedRecommendUser.Pojo.RelationPojo>> lmap1 = object.relation;
    if (lmap1 != null) {
      jsonGenerator.writeFieldName("relation");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, List<EmptyFeedRecommendUser.Pojo.RelationPojo>> entry1 : lmap1.entrySet()) {
        jsonGenerator.writeFieldName(entry1.getKey().toString());
        if (entry1.getValue() != null) {
          List<EmptyFeedRecommendUser.Pojo.RelationPojo> lcollection2 = entry1.getValue();
          if (lcollection2 != null) {
            jsonGenerator.writeStartArray();
            for (EmptyFeedRecommendUser.Pojo.RelationPojo lobject3 : lcollection2) {
              if (lobject3 != null) {
                COM_NICE_MAIN_FEED_DATA_EMPTYFEEDRECOMMENDUSER_RELATIONPOJO__JSONOBJECTMAPPER.serialize(lobject3, jsonGenerator, true);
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
    List<EmptyFeedRecommendUser.Pojo.PicPojo> lcollection1 = object.pics;
    if (lcollection1 != null) {
      jsonGenerator.writeFieldName("pics");
      jsonGenerator.writeStartArray();
      for (EmptyFeedRecommendUser.Pojo.PicPojo lobject2 : lcollection1) {
        if (lobject2 != null) {
          COM_NICE_MAIN_FEED_DATA_EMPTYFEEDRECOMMENDUSER_PICPOJO__JSONOBJECTMAPPER.serialize(lobject2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The verification fields are written only when present, under the same keys parseField reads.
    if (object.verified != null) {
      jsonGenerator.writeStringField("is_verified", object.verified);
    }
    if (object.verifiedReason != null) {
      jsonGenerator.writeStringField("verified_reason", object.verifiedReason);
    }
    if (object.verifyInfo != null) {
      jsonGenerator.writeFieldName("verify_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_USER_VERIFYINFO__JSONOBJECTMAPPER.serialize(object.verifyInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
