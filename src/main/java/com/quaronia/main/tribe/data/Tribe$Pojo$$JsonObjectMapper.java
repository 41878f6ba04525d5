/*
 * Converts Tribe.Pojo to and from JSON with Jackson's streaming parser and generator, on behalf of
 * LoganSquare. parse checks for an opening object, then for each key moves to the value, lets
 * parseField store it, and calls skipChildren so any nested value that parseField left unread is
 * passed over. Keys with no branch in parseField are ignored. member_infos and tags are handed
 * element by element to the User and Brand.Pojo mappers obtained from LoganSquare, and
 * has_customized_zan goes through YesNoConverter in both directions.
 */
package com.quaronia.main.tribe.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

public final class Tribe$Pojo$$JsonObjectMapper extends JsonMapper<Tribe.Pojo> {
  /**
   * One shared converter instance, used by both parseField and serialize.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();
  
  /**
   * Looked up once when the class loads and reused for every member entry.
   */
  private static final JsonMapper<User> COM_NICE_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);
  // A tag is read and written as Brand.Pojo, the brand's JSON form.
  private static final JsonMapper<Brand.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_BRAND__JSONOBJECTMAPPER = LoganSquare.mapperFor(Brand.Pojo.class);
  
  @Override
  public Tribe.Pojo parse(JsonParser jsonParser) throws IOException {
    Tribe.Pojo instance = null;
    // A parser that has not been advanced has no current token yet, so it is moved to the first
    // one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other start, such as a JSON null or an array, is skipped and yields null rather than an
    // empty Pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    instance = new Tribe.Pojo();
    // Inside the loop the current token is the field name; the next nextToken moves onto its value
    // before parseField runs.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren acts only when the current token opens an object or array. A nested value
      // under an unknown key is therefore skipped whole, while after a list branch the parser
      // already sits on END_ARRAY and does not move.
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  @Override
  public void parseField(Tribe.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_url".equals(fieldName)) {
      // With a null default, a number or boolean comes back as its text, while a JSON null, an
      // object or an array gives null.
      instance.bgUrl = jsonParser.getValueAsString((String) null);
    } else if ("cover_url".equals(fieldName)) {
      instance.coverUrl = jsonParser.getValueAsString((String) null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString((String) null);
    } else if ("founder_uid".equals(fieldName)) {
      // Numeric getters fall back to 0 when the value cannot be converted; a numeric string such
      // as "42" is parsed to 42.
      instance.founderUid = jsonParser.getValueAsLong((long) 0);
    } else if ("has_customized_zan".equals(fieldName)) {
      // YesNoConverter decides how the raw value maps to true or false; the Boolean it returns is
      // unboxed into the primitive field.
      instance.hasCustomizedZan = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("has_invited_friend".equals(fieldName)) {
      instance.hasInvitedFriend = jsonParser.getValueAsString((String) null);
    } else if ("has_updated_profile".equals(fieldName)) {
      instance.hasUpdatedProfile = jsonParser.getValueAsString((String) null);
    } else if ("id".equals(fieldName)) {
      // The JSON key "id" lands in tribeId.
      instance.tribeId = jsonParser.getValueAsLong((long) 0);
    } else if ("last_update_time".equals(fieldName)) {
      instance.lastUpdateTime = jsonParser.getValueAsLong((long) 0);
    } else if ("member_limit".equals(fieldName)) {
      instance.memberLimit = jsonParser.getValueAsInt(0);
    } else if ("member_num".equals(fieldName)) {
      instance.memberNum = jsonParser.getValueAsInt(0);
    } else if ("member_infos".equals(fieldName)) {
      // Anything other than an array, JSON null included, sets the list to null; an empty array
      // gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<User> collection = new ArrayList<User>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed by the User mapper from its first token, and whatever the
          // mapper returns is added, null included.
          User item = COM_NICE_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.memberInfos = collection;
      } else {
        instance.memberInfos = null;
      }
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    } else if ("role".equals(fieldName)) {
      instance.role = jsonParser.getValueAsString((String) null);
    } else if ("show_create_success".equals(fieldName)) {
      instance.showCreateSuccess = jsonParser.getValueAsString((String) null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString((String) null);
    } else if ("system_created".equals(fieldName)) {
      instance.systemCreated = jsonParser.getValueAsString((String) null);
    } else if ("tag_id".equals(fieldName)) {
      instance.tagId = jsonParser.getValueAsInt(0);
    } else if ("tag_name".equals(fieldName)) {
      instance.tagName = jsonParser.getValueAsString((String) null);
    } else if ("tags".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Brand> collection = new ArrayList<Brand>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is first read as Brand.Pojo and then turned into a Brand by Brand.valueOf
          // before it is stored.
          Brand item = Brand.valueOf(COM_NICE_MAIN_DATA_ENUMERABLE_BRAND__JSONOBJECTMAPPER.parse(jsonParser));
          collection.add(item);
        }
        instance.tags = collection;
      } else {
        instance.tags = null;
      }
    } else if ("unread_notice_num".equals(fieldName)) {
      instance.unreadNoticeNum = jsonParser.getValueAsInt(0);
    } else if ("zan_icon".equals(fieldName)) {
      instance.zanIcon = jsonParser.getValueAsString((String) null);
    } else if ("zan_wording".equals(fieldName)) {
      instance.zanWording = jsonParser.getValueAsString((String) null);
    } else if ("zaned_wording".equals(fieldName)) {
      instance.zanedWording = jsonParser.getValueAsString((String) null);
    }
  }
  
  @Override
  public void serialize(Tribe.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened and will
    // close itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out entirely, so after a round trip a missing key and a JSON null both
    // come back as null.
    if (object.bgUrl != null) {
      jsonGenerator.writeStringField("bg_url", object.bgUrl);
    }
    if (object.coverUrl != null) {
      jsonGenerator.writeStringField("cover_url", object.coverUrl);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    // Numeric fields are always written, so an unset value goes out as 0; a Pojo parsed from {}
    // writes founder_uid, id, last_update_time, member_limit, member_num, tag_id and
    // unread_notice_num all as 0.
    jsonGenerator.writeNumberField("founder_uid", object.founderUid);
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.hasCustomizedZan, "has_customized_zan", true, jsonGenerator);
    if (object.hasInvitedFriend != null) {
      jsonGenerator.writeStringField("has_invited_friend", object.hasInvitedFriend);
    }
    if (object.hasUpdatedProfile != null) {
      jsonGenerator.writeStringField("has_updated_profile", object.hasUpdatedProfile);
    }
    jsonGenerator.writeNumberField("id", object.tribeId);
    jsonGenerator.writeNumberField("last_update_time", object.lastUpdateTime);
    jsonGenerator.writeNumberField("member_limit", object.memberLimit);
    jsonGenerator.writeNumberField("member_num", object.memberNum);
    List<User> lslocalmemberInfos = object.memberInfos;
    // A null list is omitted, but a non-null empty list still writes an empty array.
    if (lslocalmemberInfos != null) {
      jsonGenerator.writeFieldName("member_infos");
      jsonGenerator.writeStartArray();
      for (User element : lslocalmemberInfos) {
        // Null elements are skipped, so the written array can be shorter than the list: [u1, null,
        // u2] is written with two entries.
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.role != null) {
      jsonGenerator.writeStringField("role", object.role);
    }
    if (object.showCreateSuccess != null) {
      jsonGenerator.writeStringField("show_create_success", object.showCreateSuccess);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (object.systemCreated != null) {
      jsonGenerator.writeStringField("system_created", object.systemCreated);
    }
    jsonGenerator.writeNumberField("tag_id", object.tagId);
    if (object.tagName != null) {
      jsonGenerator.writeStringField("tag_name", object.tagName);
    }
    List<Brand> lslocaltags = object.tags;
    if (lslocaltags != null) {
      jsonGenerator.writeFieldName("tags");
      jsonGenerator.writeStartArray();
      for (Brand element : lslocaltags) {
        if (element != null) {
          // Each Brand is converted back with toPojo, so it is written in the same Brand.Pojo form
          // that parseField reads.
          COM_NICE_MAIN_DATA_ENUMERABLE_BRAND__JSONOBJECTMAPPER.serialize(element.toPojo(), jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("unread_notice_num", object.unreadNoticeNum);
    if (object.zanIcon != null) {
      jsonGenerator.writeStringField("zan_icon", object.zanIcon);
    }
    if (object.zanWording != null) {
      jsonGenerator.writeStringField("zan_wording", object.zanWording);
    }
    if (object.zanedWording != null) {
      jsonGenerator.writeStringField("zaned_wording", object.zanedWording);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
