/*
 * Maps one timeline entry, which may hold a "recommend_user" array and a "separator" object, to a
 * RecommendUsersEntity and back. Array elements go to the RecommendFriend.Pojo mapper and the
 * separator goes to the SeparatorInfo mapper, both looked up once through LoganSquare. Either key
 * may be absent, which leaves its field null, and serialize then omits it.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.RecommendUsersTimelineInfo.RecommendUsersEntity;
import com.quaronia.main.data.enumerable.RecommendUsersTimelineInfo.SeparatorInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RecommendUsersTimelineInfo$RecommendUsersEntity$$JsonObjectMapper extends JsonMapper<RecommendUsersEntity> {
  private static final JsonMapper<RecommendFriend.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_RECOMMENDFRIEND_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendFriend.Pojo.class);
  private static final JsonMapper<SeparatorInfo> COM_NICE_MAIN_DATA_ENUMERABLE_RECOMMENDUSERSTIMELINEINFO_SEPARATORINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SeparatorInfo.class);

  @Override
  public RecommendUsersEntity parse(JsonParser jsonParser) throws IOException {
    RecommendUsersEntity instance = new RecommendUsersEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a JSON null entry, which the caller still adds to its timeline list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After the recommend_user loop the parser rests on the array's closing bracket, so this
      // call leaves it in place.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendUsersEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("recommend_user".equals(fieldName)) {
      // Any other value, such as a string or null, sets the list to null; an object here is then
      // skipped by the loop in parse.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<RecommendFriend.Pojo> list = new ArrayList<RecommendFriend.Pojo>();
          RecommendFriend.Pojo pojo;
          // Each nextToken moves onto the next element's first token, or onto the closing bracket,
          // which ends the loop; the Pojo mapper starts from that token.
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              pojo = COM_NICE_MAIN_DATA_ENUMERABLE_RECOMMENDFRIEND_POJO__JSONOBJECTMAPPER.parse(jsonParser);
              list.add(pojo);
          }
          instance.recommendUsersListInfo = list;
      } else {
          instance.recommendUsersListInfo = null;
      }
    } else if ("separator".equals(fieldName)) {
      // If a key repeats, the later value replaces the earlier one; the same holds for
      // recommend_user.
      instance.separatorInfo = COM_NICE_MAIN_DATA_ENUMERABLE_RECOMMENDUSERSTIMELINEINFO_SEPARATORINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RecommendUsersEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<RecommendFriend.Pojo> recommendUsersListInfo = object.recommendUsersListInfo;
    if (recommendUsersListInfo != null) {
      jsonGenerator.writeFieldName("recommend_user");
      jsonGenerator.writeStartArray();
      for (RecommendFriend.Pojo item : recommendUsersListInfo) {
        // Null friends are skipped, so the written array can be shorter than the list.
        if (item != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_RECOMMENDFRIEND_POJO__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.separatorInfo != null) {
      jsonGenerator.writeFieldName("separator");
      COM_NICE_MAIN_DATA_ENUMERABLE_RECOMMENDUSERSTIMELINEINFO_SEPARATORINFO__JSONOBJECTMAPPER.serialize(object.separatorInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
