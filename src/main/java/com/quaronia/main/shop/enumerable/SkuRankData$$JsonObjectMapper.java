/*
 * Converts between JSON and SkuRankData using a streaming Jackson parser and generator. parse
 * checks that the value opens an object. It then hands each key to parseField, with the parser
 * already on that key's value. parseField builds "list" through the RankItem mapper and "action"
 * through the Channel mapper, reads "bottom_tips" as text, and passes every other key to the
 * BaseNextKeyListPojo mapper. serialize writes the same three keys and then lets that base mapper
 * add its own fields inside the same object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuRankData$$JsonObjectMapper extends JsonMapper<SkuRankData> {
  /**
   * This mapper is given the same instance for unrecognised keys and for writing, so inherited
   * fields share one JSON object with this class's fields.
   */
  private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<SkuRankConfig.Channel> channelMapper = LoganSquare.mapperFor(SkuRankConfig.Channel.class);
  private static final JsonMapper<SkuRankData.RankItem> rankItemMapper = LoganSquare.mapperFor(SkuRankData.RankItem.class);

  @Override
  public SkuRankData parse(JsonParser jsonParser) throws IOException {
    SkuRankData instance = new SkuRankData();
    // A parser that has not been advanced has no current token. Stepping once lets parse work both
    // on a fresh parser and on one already at the object's start.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as an array or a string, is skipped whole so the caller's parser stays
    // aligned. The result is then null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips an object or array value that parseField left unread, as with a non-array
      // "action". After a list has been consumed the parser sits on END_ARRAY, so this does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuRankData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      // Only a JSON array builds a list, so "action": [] gives an empty list while "action": null
      // or any other value gives null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuRankConfig.Channel> collection10;
        for (collection10 = new ArrayList<SkuRankConfig.Channel>(); jsonParser.nextToken() != JsonToken.END_ARRAY;) {
          SkuRankConfig.Channel simpleType10 = channelMapper.parse(jsonParser);
          collection10.add(simpleType10);
        }
        instance.actions = collection10;
      } else {
        instance.actions = null;
      }
    } else if ("bottom_tips".equals(fieldName)) {
      instance.bottomTips = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuRankData.RankItem> collection;
        for (collection = new ArrayList<SkuRankData.RankItem>(); jsonParser.nextToken() != JsonToken.END_ARRAY;) {
          SkuRankData.RankItem simpleType = rankItemMapper.parse(jsonParser);
          collection.add(simpleType);
        }
        instance.rankItems = collection;
      } else {
        instance.rankItems = null;
      }
    } else {
      baseMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuRankData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SkuRankConfig.Channel> lcontextlist = object.actions;
    if (lcontextlist != null) {
      jsonGenerator.writeFieldName("action");
      jsonGenerator.writeStartArray();
      for (SkuRankConfig.Channel lcontext : lcontextlist) {
        if (lcontext != null) {
          channelMapper.serialize(lcontext, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    String lbottomTips = object.bottomTips;
    if (lbottomTips != null) {
      jsonGenerator.writeStringField("bottom_tips", lbottomTips);
    }

    List<SkuRankData.RankItem> lrankItems = object.rankItems;
    if (lrankItems != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      // A null element, which the RankItem mapper returns for a non-object entry such as 5, is not
      // written, so [5, {}] is written back as [{}].
      for (SkuRankData.RankItem lrankItem : lrankItems) {
        if (lrankItem != null) {
          rankItemMapper.serialize(lrankItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false stops the base mapper from opening a second object, so its fields follow
    // "list" inside the braces written here.
    baseMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
