/*
 * Converts a hot-user JSON object to and from TagHotUserPojo through a Jackson streaming parser or
 * generator. parse positions on the object's opening brace and hands each member's name and value
 * token to parseField, which assigns the known keys and ignores the rest. Nested objects, the pics
 * array and the relation map are passed to per-type mappers held in static fields. serialize
 * writes the same keys back, leaving out null references but always writing primitive and yes/no
 * fields.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public final class TagHotUserPojo$$JsonObjectMapper extends JsonMapper<TagHotUserPojo> {
  /**
   * One converter instance is shared by every parse and serialize call for the follow, followme
   * and private_account flags.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  /**
   * Mappers for the nested types are resolved through LoganSquare once, when the class loads.
   * Whole sub-objects are delegated to them, so each nested type's keys are handled only in its
   * own mapper.
   */
  private static final JsonMapper<TagHotUserPojo.AvatarDetailPojo> avatarDetailPojoMapper = LoganSquare.mapperFor(TagHotUserPojo.AvatarDetailPojo.class);
  private static final JsonMapper<TagHotUserPojo.RecDescPojo> recDescPojoMapper = LoganSquare.mapperFor(TagHotUserPojo.RecDescPojo.class);
  private static final JsonMapper<TagHotUserPojo.PicPojo> picPojoMapper = LoganSquare.mapperFor(TagHotUserPojo.PicPojo.class);
  private static final JsonMapper<TagHotUserPojo.RelationPojo> relationPojoMapper = LoganSquare.mapperFor(TagHotUserPojo.RelationPojo.class);
  private static final JsonMapper<TagHotUserPojo.VerifyInfoPojo> verifyInfoPojoMapper = LoganSquare.mapperFor(TagHotUserPojo.VerifyInfoPojo.class);

  @Override
  public TagHotUserPojo parse(JsonParser jsonParser) throws IOException {
    // Keys absent from the input keep the constructor's defaults. For example, no "pics" key
    // leaves the empty list, while "pics": null sets the field to null.
    TagHotUserPojo instance = new TagHotUserPojo();
    // A parser that has not been advanced has no current token, so stepping once lets parse work
    // both on a fresh parser and from a parent mapper already sitting on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as null, a string or an array, yields null. skipChildren moves
    // past an array's contents so the caller's parser ends after this value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token. The trailing skipChildren skips a whole object or
    // array under a key that parseField ignored or read as a scalar, so the next nextToken lands
    // on the following name. After a nested mapper has consumed an object the parser sits on its
    // END token, where skipping does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TagHotUserPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("avatar_detail".equals(fieldName)) {
      instance.avatarDetail = avatarDetailPojoMapper.parse(jsonParser);
    } else if ("avatar_120".equals(fieldName)) {
      instance.avatar120 = jsonParser.getValueAsString(null);
    } else if ("avatar_54".equals(fieldName)) {
      instance.avatar54 = jsonParser.getValueAsString(null);
    } else if ("avatar_70".equals(fieldName)) {
      instance.avatar70 = jsonParser.getValueAsString(null);
    } else if ("avatar_90".equals(fieldName)) {
      instance.avatar90 = jsonParser.getValueAsString(null);
    } else if ("chat_limit".equals(fieldName)) {
      instance.chatLimit = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("follow".equals(fieldName)) {
      instance.follow = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("followme".equals(fieldName)) {
      instance.followMe = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // A missing or non-numeric id reads as 0, and numeric text such as "42" parses to 42.
      instance.id = jsonParser.getValueAsLong();
    } else if ("is_verified".equals(fieldName)) {
      instance.isVerified = jsonParser.getValueAsString(null);
    } else if ("location".equals(fieldName)) {
      instance.location = jsonParser.getValueAsString(null);
    } else if ("module_id".equals(fieldName)) {
      instance.moduleId = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("avatar_origin".equals(fieldName)) {
      instance.avatarOrigin = jsonParser.getValueAsString(null);
    } else if ("pics".equals(fieldName)) {
      // Only a JSON array builds a list. Any other value, including null, stores null in place of
      // the default empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<TagHotUserPojo.PicPojo> collection1 = new ArrayList<TagHotUserPojo.PicPojo>();
        // A null element still goes through picPojoMapper.parse, which returns null, and that null
        // is added, so the list may hold null entries.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TagHotUserPojo.PicPojo collection1_item = picPojoMapper.parse(jsonParser);
          collection1.add(collection1_item);
        }
        instance.pics = collection1;
      } else {
        instance.pics = null;
      }
    } else if ("private_account".equals(fieldName)) {
      instance.privateAccount = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("rec_hot_user_desc".equals(fieldName)) {
      instance.recHotUserDesc = recDescPojoMapper.parse(jsonParser);
    } else if ("relation".equals(fieldName)) {
      // Member names of the relation object become map keys; a non-object value stores null.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, TagHotUserPojo.RelationPojo> map2 = new java.util.HashMap<String, TagHotUserPojo.RelationPojo>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // The current token is the FIELD_NAME here, so getText returns the key. A repeated key
          // overwrites the earlier entry.
          String key = jsonParser.getText();
          jsonParser.nextToken();
          // An explicit JSON null keeps the key with a null value instead of dropping it.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map2.put(key, null);
          } else {
            map2.put(key, relationPojoMapper.parse(jsonParser));
          }
        }
        instance.relation = map2;
      } else {
        instance.relation = null;
      }
    } else if ("remark_name".equals(fieldName)) {
      instance.remarkName = jsonParser.getValueAsString(null);
    } else if ("stat_id".equals(fieldName)) {
      instance.statId = jsonParser.getValueAsString(null);
    } else if ("verified".equals(fieldName)) {
      instance.verified = jsonParser.getValueAsString(null);
    } else if ("verified_reason".equals(fieldName)) {
      instance.verifiedReason = jsonParser.getValueAsString(null);
    } else if ("verify_info".equals(fieldName)) {
      instance.verifyInfo = verifyInfoPojoMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(TagHotUserPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null references are omitted rather than written as null, so reparsing the output leaves
    // those fields at their defaults.
    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }

    if (object.avatarDetail != null) {
      jsonGenerator.writeFieldName("avatar_detail");
      avatarDetailPojoMapper.serialize(object.avatarDetail, jsonGenerator, true);
    }

    if (object.avatar120 != null) {
      jsonGenerator.writeStringField("avatar_120", object.avatar120);
    }

    if (object.avatar54 != null) {
      jsonGenerator.writeStringField("avatar_54", object.avatar54);
    }

    if (object.avatar70 != null) {
      jsonGenerator.writeStringField("avatar_70", object.avatar70);
    }

    if (object.avatar90 != null) {
      jsonGenerator.writeStringField("avatar_90", object.avatar90);
    }

    if (object.chatLimit != null) {
      jsonGenerator.writeStringField("chat_limit", object.chatLimit);
    }

    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }

    // The flags and id are primitives, so they are always written, even as false or 0.
    yesNoConverter.serialize(object.follow, "follow", true, jsonGenerator);
    yesNoConverter.serialize(object.followMe, "followme", true, jsonGenerator);
    if (object.gender != null) {
      jsonGenerator.writeStringField("gender", object.gender);
    }

    jsonGenerator.writeNumberField("id", object.id);
    if (object.isVerified != null) {
      jsonGenerator.writeStringField("is_verified", object.isVerified);
    }

    if (object.location != null) {
      jsonGenerator.writeStringField("location", object.location);
    }

    if (object.moduleId != null) {
      jsonGenerator.writeStringField("module_id", object.moduleId);
    }

    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }

    if (object.avatarOrigin != null) {
      jsonGenerator.writeStringField("avatar_origin", object.avatarOrigin);
    }

    // Null elements are skipped, so nulls read into the list are lost on output. An empty list
    // still writes "pics": [].
    java.util.List<TagHotUserPojo.PicPojo> lista = object.pics;
    if (lista != null) {
      jsonGenerator.writeFieldName("pics");
      jsonGenerator.writeStartArray();
      for (TagHotUserPojo.PicPojo lista_item : lista) {
        if (lista_item != null) {
          picPojoMapper.serialize(lista_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    yesNoConverter.serialize(object.privateAccount, "private_account", true, jsonGenerator);
    if (object.recHotUserDesc != null) {
      jsonGenerator.writeFieldName("rec_hot_user_desc");
      recDescPojoMapper.serialize(object.recHotUserDesc, jsonGenerator, true);
    }

    // Entries come out in HashMap iteration order, not input order. Null values are written as
    // JSON null so their keys survive a round trip.
    java.util.Map<String, TagHotUserPojo.RelationPojo> lisa = object.relation;
    if (lisa != null) {
      jsonGenerator.writeFieldName("relation");
      jsonGenerator.writeStartObject();
      for (java.util.Map.Entry<String, TagHotUserPojo.RelationPojo> lisa_item : lisa.entrySet()) {
        jsonGenerator.writeFieldName(lisa_item.getKey().toString());
        if (lisa_item.getValue() != null) {
          relationPojoMapper.serialize(lisa_item.getValue(), jsonGenerator, true);
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }

    if (object.remarkName != null) {
      jsonGenerator.writeStringField("remark_name", object.remarkName);
    }

    if (object.statId != null) {
      jsonGenerator.writeStringField("stat_id", object.statId);
    }

    if (object.verified != null) {
      jsonGenerator.writeStringField("verified", object.verified);
    }

    if (object.verifiedReason != null) {
      jsonGenerator.writeStringField("verified_reason", object.verifiedReason);
    }

    if (object.verifyInfo != null) {
      jsonGenerator.writeFieldName("verify_info");
      verifyInfoPojoMapper.serialize(object.verifyInfo, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
