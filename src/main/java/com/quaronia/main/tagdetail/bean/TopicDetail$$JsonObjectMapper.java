/*
 * Reads and writes TopicDetail JSON. banner_list is an array of DiscoverCard objects and head is
 * one TopicHeadInfo, and each is handled by its own LoganSquare mapper. parse walks the object's
 * fields through parseField, and serialize writes each member only when it is non-null.
 */
package com.quaronia.main.tagdetail.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.discovery.data.DiscoverData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TopicDetail$$JsonObjectMapper extends JsonMapper<TopicDetail> {
  /**
   * Both nested mappers are looked up once and shared by every parse and serialize call.
   */
  private static final JsonMapper<DiscoverData.DiscoverCard> discoverCardMapper = LoganSquare.mapperFor(DiscoverData.DiscoverCard.class);
  private static final JsonMapper<TopicHeadInfo> topicHeadInfoMapper = LoganSquare.mapperFor(TopicHeadInfo.class);

  @Override
  public TopicDetail parse(JsonParser jsonParser) throws IOException {
    TopicDetail instance = new TopicDetail();
    if (jsonParser.getCurrentToken() == null) {
      // Advances to the first token when called on a fresh parser.
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField left unread, so unknown keys with object or array
      // values do not derail the field loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TopicDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("banner_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DiscoverData.DiscoverCard> collection = new ArrayList<DiscoverData.DiscoverCard>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DiscoverData.DiscoverCard item = discoverCardMapper.parse(jsonParser);

          // Each parsed card is added as returned, null included.
          collection.add(item);
        }
        instance.bannerList = collection;
      } else {
        // A non-array value, such as JSON null, sets bannerList to null.
        instance.bannerList = null;
      }
    } else if ("head".equals(fieldName)) {
      // The whole head value goes to the TopicHeadInfo mapper. If it is not an object, for example
      // JSON null, that mapper skips it and returns null.
      instance.headInfo = topicHeadInfoMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(TopicDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<DiscoverData.DiscoverCard> lslist = object.bannerList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("banner_list");
      jsonGenerator.writeStartArray();
      for (DiscoverData.DiscoverCard levelsElement : lslist) {
        // Null cards are left out of the written array.
        if (levelsElement != null) {
          discoverCardMapper.serialize(levelsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.headInfo != null) {
      jsonGenerator.writeFieldName("head");
      // Passing true makes the nested mapper write the head's own braces.
      topicHeadInfoMapper.serialize(object.headInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
