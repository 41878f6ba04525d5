/*
 * Maps RecommendTalentPojo to and from a JSON object with a string key nextkey and an array key
 * userinfos, whose elements are read and written by the RecommendFriend.Pojo mapper. parse steps
 * through the keys via parseField and ignores any key besides these two, since no parent mapper is
 * involved. serialize writes each key only when its field is non-null.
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

public final class RecommendTalentPojo$$JsonObjectMapper extends JsonMapper<RecommendTalentPojo> {
  /**
   * Resolved once per class load and shared by every parse and serialize call.
   */
  private static final JsonMapper<RecommendFriend.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_RECOMMENDFRIEND_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendFriend.Pojo.class);

  @Override
  public RecommendTalentPojo parse(JsonParser jsonParser) throws IOException {
    RecommendTalentPojo instance = new RecommendTalentPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, including JSON null, returns null instead of an empty instance.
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
  public void parseField(RecommendTalentPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
     if ("nextkey".equals(fieldName)) {
      instance.nextkey = jsonParser.getValueAsString(null);
    } else if ("userinfos".equals(fieldName)) {
      // The JSON key userinfos fills recommendUsersListInfo, and a non-array value sets it to
      // null. Each element is handed to the Pojo mapper with the parser on that element, and
      // whatever it returns is added to the list, null included.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RecommendFriend.Pojo> collection1 = new ArrayList<RecommendFriend.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RecommendFriend.Pojo collection1_item = COM_NICE_MAIN_DATA_ENUMERABLE_RECOMMENDFRIEND_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1_item);
        }
        instance.recommendUsersListInfo = collection1;
      } else {
        instance.recommendUsersListInfo = null;
      }
    }
  }

  @Override
  public void serialize(RecommendTalentPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lslocalnextkey = object.nextkey;
    if (lslocalnextkey != null) {
      jsonGenerator.writeStringField("nextkey", lslocalnextkey);
    }
    // An empty list writes "userinfos": [] and a null list writes nothing. Null entries are
    // skipped, so the array can be shorter than the list.
    List<RecommendFriend.Pojo> lslocalrecommendUsersListInfo = object.recommendUsersListInfo;
    if (lslocalrecommendUsersListInfo != null) {
      jsonGenerator.writeFieldName("userinfos");
      jsonGenerator.writeStartArray();
      for (RecommendFriend.Pojo lslocalrecommendUsersListInfo_item : lslocalrecommendUsersListInfo) {
        if (lslocalrecommendUsersListInfo_item != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_RECOMMENDFRIEND_POJO__JSONOBJECTMAPPER.serialize(lslocalrecommendUsersListInfo_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
