/*
 * Reads and writes one UserInfo as a JSON object whose only recognised key is "avatar_54", and the
 * recommend mapper calls it for each "userinfos" element. Every other key is skipped on read.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TagDetailRecommend$UserInfo$$JsonObjectMapper extends JsonMapper<TagDetailRecommend.UserInfo> {
  @Override
  public TagDetailRecommend.UserInfo parse(JsonParser jsonParser) throws IOException {
    TagDetailRecommend.UserInfo instance = new TagDetailRecommend.UserInfo();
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
      // parseField reads only the avatar string, so this skips the object or array value of any
      // unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TagDetailRecommend.UserInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar_54".equals(fieldName)) {
      // getValueAsString turns a number or boolean into its text and returns null for a JSON null,
      // object or array.
      instance.avatar = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TagDetailRecommend.UserInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String string1 = object.avatar;
    // With a null avatar and writeStartAndEnd true, the output is the empty object {}.
    if (string1 != null) {
      jsonGenerator.writeStringField("avatar_54", string1);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
