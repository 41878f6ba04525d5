/*
 * Converts ProfileRecommendUsersPojo to and from JSON, where the only handled key,
 * "rec_userinfos", holds an array of recommended users. Each element is passed to the
 * RecommendFriend.Pojo mapper, fetched once from LoganSquare, so this class only deals with the
 * object and array framing around the elements.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ProfileRecommendUsersPojo$$JsonObjectMapper extends JsonMapper<ProfileRecommendUsersPojo> {
  private static final JsonMapper<RecommendFriend.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_RECOMMENDFRIEND_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendFriend.Pojo.class);

  @Override
  public ProfileRecommendUsersPojo parse(JsonParser parser) throws IOException {
    ProfileRecommendUsersPojo instance = new ProfileRecommendUsersPojo();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    // For each key, the parser moves onto the value before parseField runs. skipChildren
    // afterwards passes over the values of other keys, so the loop resumes at the next key.
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      parser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileRecommendUsersPojo instance, String fieldName, JsonParser parser) throws IOException {
    if ("rec_userinfos".equals(fieldName)) {
      if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RecommendFriend.Pojo> collection1 = new ArrayList<RecommendFriend.Pojo>();
        while (parser.nextToken() != JsonToken.END_ARRAY) {
          // The element mapper returns null for an element that is not an object, so the list can
          // hold null entries. For example, [{}, 5] gives two entries, the second one null.
          collection1.add(COM_NICE_MAIN_DATA_ENUMERABLE_RECOMMENDFRIEND_POJO__JSONOBJECTMAPPER.parse(parser));
        }
        instance.userList = collection1;
      } else {
        instance.userList = null;
      }
    }
  }

  @Override
  public void serialize(ProfileRecommendUsersPojo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    List<RecommendFriend.Pojo> lstuserList = object.userList;
    if (lstuserList != null) {
      generator.writeFieldName("rec_userinfos");
      generator.writeStartArray();

      // Null entries are skipped, so the written array can be shorter than userList.
      for (RecommendFriend.Pojo element : lstuserList) {
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_RECOMMENDFRIEND_POJO__JSONOBJECTMAPPER.serialize(element, generator, true);
        }
      }
      generator.writeEndArray();
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }

}
