/*
 * Reads and writes SkuOwnShareInfo.ShareData, which holds two title strings and two lists whose
 * elements go through the UserOwnData.OwnItem and UserOwnData.RankItem mappers. parse loops over
 * the fields and dispatches to parseField. serialize mirrors it, writing each non-null list as a
 * JSON array.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuOwnShareInfo$ShareData$$JsonObjectMapper extends JsonMapper<SkuOwnShareInfo.ShareData> {
  private static final JsonMapper<UserOwnData.RankItem> rankItemMapper = LoganSquare.mapperFor(UserOwnData.RankItem.class);
  private static final JsonMapper<UserOwnData.OwnItem> ownItemMapper = LoganSquare.mapperFor(UserOwnData.OwnItem.class);

  @Override
  public SkuOwnShareInfo.ShareData parse(JsonParser jsonParser) throws IOException {
    SkuOwnShareInfo.ShareData instance = new SkuOwnShareInfo.ShareData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(SkuOwnShareInfo.ShareData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("left_title".equals(fieldName)) {
      instance.leftTitle = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      // Only a real array builds a list; any other value, including null or an object, sets list
      // to null rather than to an empty list, so "[]" is the only input that gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UserOwnData.OwnItem> collection1 = new ArrayList<UserOwnData.OwnItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each nextToken leaves the parser on an element's first token, which the item mapper
          // consumes. An element that is not an object comes back as null and is still added, so
          // the list can contain nulls.
          collection1.add(ownItemMapper.parse(jsonParser));
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else if ("rank_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UserOwnData.RankItem> collection1 = new ArrayList<UserOwnData.RankItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(rankItemMapper.parse(jsonParser));
        }
        instance.rankList = collection1;
      } else {
        instance.rankList = null;
      }
    } else if ("right_title".equals(fieldName)) {
      instance.rightTitle = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuOwnShareInfo.ShareData object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.leftTitle != null) {
      jsonGenerator.writeStringField("left_title", object.leftTitle);
    }
    // A null list leaves the key out entirely, while an empty list writes "list": [].
    List<UserOwnData.OwnItem> lslist = object.list;
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (UserOwnData.OwnItem lObject : lslist) {
        // Null elements are dropped on output, so a list can shrink on a round trip: [obj, 5]
        // parses to [item, null] and is written back as [item].
        if (lObject != null) {
          ownItemMapper.serialize(lObject, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<UserOwnData.RankItem> lslist2 = object.rankList;
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("rank_list");
      jsonGenerator.writeStartArray();
      for (UserOwnData.RankItem lObject : lslist2) {
        if (lObject != null) {
          rankItemMapper.serialize(lObject, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.rightTitle != null) {
      jsonGenerator.writeStringField("right_title", object.rightTitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
