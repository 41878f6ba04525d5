/*
 * Reads and writes the JSON for one live entry, DiscoverLive.Pojo. parse makes sure the parser is
 * on an object and sends each key to parseField. Scalar keys are read directly; user_info and
 * play_urls go to the UserPojo and PlayUrl.Pojo mappers, which read their whole sub-object.
 * serialize writes keys in a fixed alphabetical order, always writes the long fields and writes
 * strings and nested objects only when non-null.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.feed.data.PlayUrl;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverLive$Pojo$$JsonObjectMapper extends JsonMapper<DiscoverLive.Pojo> {
  /**
   * Both nested mappers are fetched once at class load; play_urls output therefore depends on the
   * PlayUrl.Pojo mapper from the feed package.
   */
  private static final JsonMapper<DiscoverLive.Pojo.UserPojo> COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERLIVE_POJO_USERPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverLive.Pojo.UserPojo.class);
  private static final JsonMapper<PlayUrl.Pojo> COM_NICE_MAIN_FEED_DATA_PLAYURL_PLAYURLPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlayUrl.Pojo.class);

  @Override
  public DiscoverLive.Pojo parse(JsonParser jsonParser) throws IOException {
    DiscoverLive.Pojo instance = new DiscoverLive.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, including a JSON null, yields null after its children are
    // skipped, so a caller cannot tell a null from an array here.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DiscoverLive.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively. An unknown key falls through, and parse skips
    // its value. A repeated key is parsed again, and the later value wins.
    if ("add_time".equals(fieldName)) {
      // getValueAsLong also converts numeric text, so "42" gives 42, while text like "abc" or a
      // JSON null gives 0.
      instance.addTime = jsonParser.getValueAsLong(0L);
    } else if ("audience_num".equals(fieldName)) {
      instance.audienceNum = jsonParser.getValueAsLong(0L);
    } else if ("card_type".equals(fieldName)) {
      instance.cardType = jsonParser.getValueAsString(null);
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // The JSON key id fills liveId, whereas uid below is the owner's id; inside user_info, id
      // again means the user.
      instance.liveId = jsonParser.getValueAsLong(0L);
    } else if ("like_num".equals(fieldName)) {
      instance.likeNum = jsonParser.getValueAsLong(0L);
    } else if ("nice_time".equals(fieldName)) {
      instance.niceTime = jsonParser.getValueAsString(null);
    } else if ("pic".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    } else if ("play_urls".equals(fieldName)) {
      // A null or non-object play_urls value makes the nested parse return null, leaving playUrls
      // null.
      instance.playUrls = COM_NICE_MAIN_FEED_DATA_PLAYURL_PLAYURLPOJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("uid".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsLong(0L);
    } else if ("user_info".equals(fieldName)) {
      instance.userInfo = COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERLIVE_POJO_USERPOJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(DiscoverLive.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The long fields have no null state and are always written, so a key missing from the input
    // comes back out as 0.
    jsonGenerator.writeNumberField("add_time", object.addTime);
    jsonGenerator.writeNumberField("audience_num", object.audienceNum);
    if (object.cardType != null) {
      jsonGenerator.writeStringField("card_type", object.cardType);
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    jsonGenerator.writeNumberField("id", object.liveId);
    jsonGenerator.writeNumberField("like_num", object.likeNum);
    if (object.niceTime != null) {
      jsonGenerator.writeStringField("nice_time", object.niceTime);
    }
    if (object.picUrl != null) {
      jsonGenerator.writeStringField("pic", object.picUrl);
    }
    // Nested objects are written only when present, and the nested mapper opens and closes their
    // braces itself.
    if (object.playUrls != null) {
      jsonGenerator.writeFieldName("play_urls");
      COM_NICE_MAIN_FEED_DATA_PLAYURL_PLAYURLPOJO__JSONOBJECTMAPPER.serialize(object.playUrls, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("uid", object.userId);
    if (object.userInfo != null) {
      jsonGenerator.writeFieldName("user_info");
      COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERLIVE_POJO_USERPOJO__JSONOBJECTMAPPER.serialize(object.userInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
