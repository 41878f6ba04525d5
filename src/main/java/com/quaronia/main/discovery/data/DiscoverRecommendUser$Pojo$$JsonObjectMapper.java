/*
 * Reads and writes the JSON form of a recommended-user record through Jackson's streaming parser
 * and generator, under LoganSquare's JsonMapper contract. parse checks that the input is an
 * object, then walks its keys, moves onto each value and hands the key and value to parseField,
 * which stores the value in the matching Pojo field. Elements of the shows array and the
 * verify_info object are handed to the two mappers held in static fields. serialize writes the
 * same keys back, leaving out null strings and a null list, so absent keys and null fields match
 * up in both directions.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.data.enumerable.Show;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverRecommendUser$Pojo$$JsonObjectMapper extends JsonMapper<DiscoverRecommendUser.Pojo> {
  /**
   * Looked up once when the class loads and shared by parseField and serialize for every element
   * of the shows array.
   */
  private static final JsonMapper<Show.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);
  /**
   * Looked up once and shared by parseField and serialize for the nested verify_info object.
   */
  private static final JsonMapper<DiscoverRecommendUser.Pojo.VerifyInfoPojo> COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERRECOMMENDUSER_POJO_VERIFYINFOPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverRecommendUser.Pojo.VerifyInfoPojo.class);

  @Override
  public final DiscoverRecommendUser.Pojo parse(JsonParser jsonParser) throws IOException {
    DiscoverRecommendUser.Pojo instance = new DiscoverRecommendUser.Pojo();
    // A parser that has not been advanced yet has no current token, so it is moved to the first
    // one; a parser already on an object, as when an enclosing mapper calls this, is left where it
    // is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as an array or JSON null, is skipped whole and gives
    // null instead of an empty instance, so callers must handle null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, steps onto its value and, after parseField, skips any nested
    // structure still open, so an unknown key holding an object or array is passed over and the
    // loop resumes at the next key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String str = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, str, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(DiscoverRecommendUser.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not listed here are ignored. The lenient getters turn mismatched values into defaults:
    // a non-numeric string under "id" gives 0, and an object under "name" gives null.
    if ("avatar".equals(fieldName)) {
      instance.avatarUrl = jsonParser.getValueAsString((String) null);
    } else if ("avatar_time".equals(fieldName)) {
      instance.avatarTime = jsonParser.getValueAsLong((long) 0);
    } else if ("avatar_70".equals(fieldName)) {
      instance.smallAvatarUrl = jsonParser.getValueAsString((String) null);
    } else if ("chat_limit".equals(fieldName)) {
      instance.chatLimit = jsonParser.getValueAsString((String) null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString((String) null);
    } else if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.getValueAsString((String) null);
    } else if ("id".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsLong((long) 0);
    } else if ("location".equals(fieldName)) {
      instance.location = jsonParser.getValueAsString((String) null);
    } else if ("name".equals(fieldName)) {
      instance.userName = jsonParser.getValueAsString((String) null);
    } else if ("private_account".equals(fieldName)) {
      instance.privateAccount = jsonParser.getValueAsString((String) null);
    } else if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.getValueAsString((String) null);
    } else if ("reason_color".equals(fieldName)) {
      instance.reasonColor = jsonParser.getValueAsString((String) null);
    } else if ("shows".equals(fieldName)) {
      // A JSON null or any other non-array value clears the list; returning early is fine because
      // parse still skips the value afterwards.
      if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
        instance.shows = null;
        return;
      }
      ArrayList<Show.Pojo> arraylist = new ArrayList<>();
      // Elements are added as the show mapper returns them, null included. The loop stops on
      // END_ARRAY, which leaves nothing for parse to skip.
      while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
        Show.Pojo show_pojo=COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser);
        arraylist.add(show_pojo);
      }
      instance.shows=arraylist;
    } else if ("uniq_log_id".equals(fieldName)) {
      instance.uniqLogId=jsonParser.getValueAsString((String)null);
    }else if("is_verified".equals(fieldName)){
      instance.isVerified=jsonParser.getValueAsString((String)null);
    }else if("verified_reason".equals(fieldName)){
      instance.verifiedReason=jsonParser.getValueAsString((String)null);
    }else if("verify_info".equals(fieldName)){
      // The nested mapper reads the object up to its END_OBJECT; a value that is not an object
      // gives null here.
      DiscoverRecommendUser.Pojo.VerifyInfoPojo verifyInfopojo=COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERRECOMMENDUSER_POJO_VERIFYINFOPOJO__JSONOBJECTMAPPER.parse(jsonParser);
      instance.verifyInfo=verifyInfopojo;
    }
  }

  @Override
  public final void serialize(DiscoverRecommendUser.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Pass false when the caller has already opened the object and wants these fields written
    // inside it; the nested calls below pass true so that each show and the verify info get their
    // own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.avatarUrl != null) {
      jsonGenerator.writeStringField("avatar", object.avatarUrl);
    }
    // Primitive longs cannot be null, so avatar_time and id are always written, as 0 when never
    // set, while each string field is written only when it is non-null.
    jsonGenerator.writeNumberField("avatar_time", object.avatarTime);
    if (object.smallAvatarUrl != null) {
      jsonGenerator.writeStringField("avatar_70", object.smallAvatarUrl);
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
    jsonGenerator.writeNumberField("id", object.userId);
    if (object.location != null) {
      jsonGenerator.writeStringField("location", object.location);
    }
    if (object.userName != null) {
      jsonGenerator.writeStringField("name", object.userName);
    }
    if (object.privateAccount != null) {
      jsonGenerator.writeStringField("private_account", object.privateAccount);
    }
    if (object.reason != null) {
      jsonGenerator.writeStringField("reason", object.reason);
    }
    if (object.reasonColor != null) {
      jsonGenerator.writeStringField("reason_color", object.reasonColor);
    }
    List<Show.Pojo> lcommom_showlist = object.shows;
    // A null list writes no key at all, while an empty list writes "shows": []. Null elements are
    // dropped, so a list of three with one null serializes as two entries.
    if (lcommom_showlist != null) {
      jsonGenerator.writeFieldName("shows");
      jsonGenerator.writeStartArray();
      for (Show.Pojo commom_showpojo : lcommom_showlist) {
        if (commom_showpojo != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.serialize(commom_showpojo, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.uniqLogId != null) {
      jsonGenerator.writeStringField("uniq_log_id", object.uniqLogId);
    }
    if(object.isVerified!=null){
      jsonGenerator.writeStringField("is_verified",object.isVerified);
    }
    if(object.verifiedReason!=null){
      jsonGenerator.writeStringField("verified_reason",object.verifiedReason);
    }
    if(object.verifyInfo!=null){
      // The key is written separately because the nested mapper, called with true, writes only the
      // object itself.
      jsonGenerator.writeFieldName("verify_info");
      COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERRECOMMENDUSER_POJO_VERIFYINFOPOJO__JSONOBJECTMAPPER.serialize(object.verifyInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
