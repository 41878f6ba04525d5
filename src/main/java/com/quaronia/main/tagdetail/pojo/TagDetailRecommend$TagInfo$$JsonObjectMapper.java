/*
 * Reads and writes one TagInfo as a JSON object with "name" and "recommend_count" keys, using the
 * same key loop as the recommend mapper, which calls it for each "taginfos" element.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TagDetailRecommend$TagInfo$$JsonObjectMapper extends JsonMapper<TagDetailRecommend.TagInfo> {
  @Override
  public TagDetailRecommend.TagInfo parse(JsonParser jsonParser) throws IOException {
    TagDetailRecommend.TagInfo instance = new TagDetailRecommend.TagInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object such as a JSON null returns null, and the calling mapper still stores that
      // null in its list.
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
  public void parseField(TagDetailRecommend.TagInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("recommend_count".equals(fieldName)) {
      // getValueAsInt returns 0 for values it cannot convert, so "12" becomes 12 but null or "abc"
      // becomes 0.
      instance.recommendCount = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(TagDetailRecommend.TagInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String string1 = object.name;
    if (string1 != null) {
      jsonGenerator.writeStringField("name", string1);
    }
    // The count is a plain int and is always written, so a count missing on read comes back out as
    // 0.
    jsonGenerator.writeNumberField("recommend_count", object.recommendCount);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
