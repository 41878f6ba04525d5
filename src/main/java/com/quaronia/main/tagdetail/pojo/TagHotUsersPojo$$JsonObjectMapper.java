/*
 * Converts between JSON objects and TagHotUsersPojo with the Jackson streaming API. parse walks an
 * object's keys and hands each value to parseField, which fills nextKey from "nextkey" and builds
 * userInfos by passing each "userinfos" element to the TagHotUserPojo mapper. serialize writes the
 * same keys back and leaves out null fields.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TagHotUsersPojo$$JsonObjectMapper extends JsonMapper<TagHotUsersPojo> {
  private static final JsonMapper<TagHotUserPojo> COM_NICE_MAIN_TAGDETAIL_POJO_TAGHOTUSERPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TagHotUserPojo.class);

  @Override 
  public TagHotUsersPojo parse(JsonParser jsonParser) throws IOException {
    TagHotUsersPojo instance = new TagHotUsersPojo();
    // A fresh parser has no current token yet, so it is moved onto the first one; a parser already
    // placed on a value by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null, so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past an object or array value that parseField ignored, such as one under an unknown
      // key; after a handled list the token is already END_ARRAY and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override 
  public void parseField(TagHotUsersPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("userinfos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TagHotUserPojo> collection1 = new ArrayList<TagHotUserPojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TagHotUserPojo mapped1 = COM_NICE_MAIN_TAGDETAIL_POJO_TAGHOTUSERPOJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.userInfos = collection1;
      } else {
        instance.userInfos = null;
      }
    }
  }

  @Override 
  public void serialize(TagHotUsersPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    // field = "userinfos"
    List<TagHotUserPojo> userInfos2 = object.userInfos;
    if (userInfos2 != null) {
      jsonGenerator.writeFieldName("userinfos");
      jsonGenerator.writeStartArray();
      for (TagHotUserPojo userInfos1 : userInfos2) {
        // Null elements are dropped, so a list holding [a, null] is written as [a].
        if (userInfos1 != null) {
          COM_NICE_MAIN_TAGDETAIL_POJO_TAGHOTUSERPOJO__JSONOBJECTMAPPER.serialize(userInfos1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
