/*
 * Reads a JSON object into a RecommendFriend.Pojo and writes one back out, using Jackson's
 * streaming parser and generator through LoganSquare's JsonMapper contract. parse checks that the
 * parser sits on an object. For each key it steps onto the value, lets parseField store it, and
 * then skips whatever the value left unread. Nested values go to mappers for ArtMedalItem,
 * PicPojo, RelationPojo and VerifyInfoPojo, which are looked up once and kept in static fields,
 * while the two yes/no flags share one YesNoConverter. serialize mirrors parseField key for key,
 * leaving out null references but writing the numeric fields unconditionally.
 */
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
   * Shared by the checked and user_blockme keys in both directions; its parse result is unboxed
   * with booleanValue to fill the primitive boolean fields.
   */
  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

  /**
   * Element mapper for art_medal_list, resolved once through LoganSquare when this class loads and
   * reused for every element on read and write.
   */
  private static final JsonMapper<ArtMedalItem> ART_MEDAL_ITEM_MAPPER = LoganSquare.mapperFor(ArtMedalItem.class);

  /**
   * Mappers for the nested relation, verify_info and pics values; like the medal mapper, each is
   * fetched once and shared by all calls.
   */
  private static final JsonMapper<RecommendFriend.Pojo.RelationPojo> RELATION_POJO_MAPPER = LoganSquare.mapperFor(RecommendFriend.Pojo.RelationPojo.class);
  private static final JsonMapper<RecommendFriend.Pojo.VerifyInfoPojo> VERIFY_INFO_POJO_MAPPER = LoganSquare.mapperFor(RecommendFriend.Pojo.VerifyInfoPojo.class);
  private static final JsonMapper<RecommendFriend.Pojo.PicPojo> PIC_POJO_MAPPER = LoganSquare.mapperFor(RecommendFriend.Pojo.PicPojo.class);

  @Override
  public RecommendFriend.Pojo parse(JsonParser jsonParser) throws IOException {
    com.quaronia.main.data.enumerable.RecommendFriend.Pojo instance = new com.quaronia.main.data.enumerable.RecommendFriend.Pojo();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one. When a parent mapper calls in, the parser already sits on this object's START_OBJECT
    // and is not moved.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null, a string or an array, is skipped as a
    // whole and yields null rather than an empty Pojo; for example "verify_info": null leaves
    // verifyInfoPojo null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token: its name is read, the parser steps onto the value,
    // and parseField consumes it.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For keys parseField ignores, or any object or array value it leaves unread, this jumps to
      // the matching END token so the next nextToken lands on the following key. After a scalar,
      // or after a nested loop that already stopped on its END token, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendFriend.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // ad_info becomes a string-to-string map. JSON null values are kept as null entries under
    // their key and scalars are read as text, so {"a":"x","b":null,"c":3} gives a=x, b=null,
    // c="3". A null or non-object value sets adInfo to null instead of an empty map.
    if ("ad_info".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> entityResult = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String entityLabel = jsonParser.getText();
          jsonParser.nextToken();
          if(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
            entityResult.put(entityLabel, jsonParser.getValueAsString(null));
          } else {
            entityResult.put(entityLabel, null);
          }
        }
        instance.adInfo = entityResult;
      } else {
        instance.adInfo = null;
      }
    } else if ("art_medal_list".equals(fieldName)) {
      // The loop's nextToken moves onto each element's first token, which the element mapper takes
      // as its starting point; a non-array value such as null sets the list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ArtMedalItem> collection = new ArrayList<ArtMedalItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ArtMedalItem item = ART_MEDAL_ITEM_MAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.artMedalList = collection;
      } else {
        instance.artMedalList = null;
      }
    } else if ("avatar_70".equals(fieldName)) {
      // String keys use getValueAsString(null): JSON null yields null, and numbers and booleans
      // yield their text, so 5 becomes "5".
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("card_type".equals(fieldName)) {
      instance.cardType = jsonParser.getValueAsString(null);
    } else if ("chat_limit".equals(fieldName)) {
      instance.chatLimit = jsonParser.getValueAsString(null);
    } else if ("checked".equals(fieldName)) {
      instance.checked = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("close_report".equals(fieldName)) {
      instance.closeReport = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("follow".equals(fieldName)) {
      instance.followStatus = jsonParser.getValueAsString(null);
    } else if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // A JSON null reads as 0, and a key absent from the input leaves the field at its Java
      // default of 0, so the two cannot be told apart afterwards.
      instance.id = jsonParser.getValueAsLong();
    } else if ("is_advert".equals(fieldName)) {
      instance.isAdvert = jsonParser.getValueAsInt();
    } else if ("location".equals(fieldName)) {
      instance.location = jsonParser.getValueAsString(null);
    } else if ("module_id".equals(fieldName)) {
      instance.moduleId = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("avatar_origin".equals(fieldName)) {
      instance.originAvatar = jsonParser.getValueAsString(null);
    } else if ("pics".equals(fieldName)) {
      // Each element goes through the PicPojo mapper, which returns null for a non-object element,
      // so [{...}, null] gives a two-element list whose second entry is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RecommendFriend.Pojo.PicPojo> collection = new ArrayList<RecommendFriend.Pojo.PicPojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RecommendFriend.Pojo.PicPojo item = PIC_POJO_MAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.pics = collection;
      } else {
        instance.pics = null;
      }
    } else if ("relation".equals(fieldName)) {
      // relation maps each label to a list of RelationPojo. A label whose value is null or a
      // scalar gets a null list, so {"cn":[{"text":"A"}],"en":null} maps cn to a one-item list and
      // en to null. A non-object relation value sets relationMap to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, List<RecommendFriend.Pojo.RelationPojo>> entityResult = new HashMap<String, List<RecommendFriend.Pojo.RelationPojo>>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String entityLabel = jsonParser.getText();
          jsonParser.nextToken();
          if(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
              List<RecommendFriend.Pojo.RelationPojo> collection = new ArrayList<RecommendFriend.Pojo.RelationPojo>();
              while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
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
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("ftype".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("user_blockme".equals(fieldName)) {
      instance.userBlockMe = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("user_type".equals(fieldName)) {
      instance.userType = jsonParser.getValueAsString(null);
    } else if ("is_verified".equals(fieldName)) {
      instance.verified = jsonParser.getValueAsString(null);
    } else if ("verified_reason".equals(fieldName)) {
      instance.verifiedReason = jsonParser.getValueAsString(null);
    } else if ("verify_info".equals(fieldName)) {
      // The nested mapper handles a JSON null itself by returning null, so no token check is
      // needed here.
      instance.verifyInfoPojo = VERIFY_INFO_POJO_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RecommendFriend.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller that has already opened an object write these keys into it; the
    // matching close at the end is guarded the same way.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // ad_info is written only for a non-null map, and each null value is written as JSON null, so
    // a map read by parseField comes back with the same keys.
    Map<String, String> lmap = object.adInfo;
    if (lmap != null) {
      jsonGenerator.writeFieldName("ad_info");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry : lmap.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null) {
          jsonGenerator.writeString(entry.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }

    List<ArtMedalItem> lartMedalList = object.artMedalList;
    if (lartMedalList != null) {
      jsonGenerator.writeFieldName("art_medal_list");
      jsonGenerator.writeStartArray();
      // Null elements are left out, so a list read as [item, null] is written with one element.
      for (ArtMedalItem element : lartMedalList) {
        if (element != null) {
          ART_MEDAL_ITEM_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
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
    // The yes/no flags are primitives, so they are handed to the converter with their key on every
    // call, with no null check.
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
    // Numeric fields are written unconditionally, so an id missing from the input comes back as 0.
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
      jsonGenerator.writeFieldName("pics");
      jsonGenerator.writeStartArray();
      for (RecommendFriend.Pojo.PicPojo element : lpics) {
        if (element != null) {
          PIC_POJO_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Every label is written, including those whose list is null, so each label read by parseField
    // reappears in the output.
    Map<String, List<RecommendFriend.Pojo.RelationPojo>> lrelationMap = object.relationMap;
    if (lrelationMap != null) {
      jsonGenerator.writeFieldName("relation");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, List<RecommendFriend.Pojo.RelationPojo>> entry : lrelationMap.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        // A key whose list is null is written as null.
        if (entry.getValue() != null) {
          List<RecommendFriend.Pojo.RelationPojo> lvalue = entry.getValue();
          if (lvalue != null) {
            jsonGenerator.writeStartArray();
            // Null RelationPojo entries are dropped from each array, as with the other lists.
            for (RecommendFriend.Pojo.RelationPojo element : lvalue) {
              if (element != null) {
                RELATION_POJO_MAPPER.serialize(element, jsonGenerator, true);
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

    // The nested mapper is passed true so it opens and closes the verify_info object itself after
    // the key written here.
    if (object.verifyInfoPojo != null) {
      jsonGenerator.writeFieldName("verify_info");
      VERIFY_INFO_POJO_MAPPER.serialize(object.verifyInfoPojo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
