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
  private static final JsonMapper<DiscoverData.DiscoverCard> discoverCardMapper = LoganSquare.mapperFor(DiscoverData.DiscoverCard.class);
  private static final JsonMapper<TopicHeadInfo> topicHeadInfoMapper = LoganSquare.mapperFor(TopicHeadInfo.class);

  @Override
  public TopicDetail parse(JsonParser jsonParser) throws IOException {
    TopicDetail instance = new TopicDetail();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Any value that is not a JSON object yields null, not an empty TopicDetail.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(TopicDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("banner_list".equals(fieldName)) {
      // A banner_list that is not an array sets bannerList to null.
      if (jsonParser.Q() == JsonToken.START_ARRAY) {
        ArrayList<DiscoverData.DiscoverCard> collection = new ArrayList<DiscoverData.DiscoverCard>();
        while (jsonParser.T0() != JsonToken.END_ARRAY) {
          DiscoverData.DiscoverCard item = discoverCardMapper.parse(jsonParser);

          collection.add(item);
        }
        instance.bannerList = collection;
      } else {
        instance.bannerList = null;
      }
    } else if ("head".equals(fieldName)) {
      // The head mapper returns null when head is not an object, which clears headInfo.
      instance.headInfo = topicHeadInfoMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(TopicDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // A null list is left out. Null cards are skipped, so the written array can be shorter than
    // the list.
    List<DiscoverData.DiscoverCard> lslist = object.bannerList;
    if (lslist != null) {
      jsonGenerator.x0("banner_list");
      jsonGenerator.f1();
      for (DiscoverData.DiscoverCard levelsElement : lslist) {
        if (levelsElement != null) {
          discoverCardMapper.serialize(levelsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.t0();
    }

    // head is written only when present, as a nested object with its own braces.
    if (object.headInfo != null) {
      jsonGenerator.x0("head");
      topicHeadInfoMapper.serialize(object.headInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
