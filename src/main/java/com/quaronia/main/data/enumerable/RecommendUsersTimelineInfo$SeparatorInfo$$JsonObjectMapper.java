/*
 * Maps the separator object, whose only key is "title", to SeparatorInfo.recommendTitle and back;
 * any other keys are read past and dropped.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.RecommendUsersTimelineInfo.SeparatorInfo;

import java.io.IOException;

public final class RecommendUsersTimelineInfo$SeparatorInfo$$JsonObjectMapper extends JsonMapper<SeparatorInfo> {

  @Override
  public SeparatorInfo parse(JsonParser jsonParser) throws IOException {
    SeparatorInfo instance = new SeparatorInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A separator given as null or as a non-object returns null, so separatorInfo stays null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over nested values under keys other than "title", so {"title":"x","extra":{}} keeps
      // only the title.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SeparatorInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("title".equals(fieldName)) {
      // A numeric title such as 5 is kept as the string "5".
      instance.recommendTitle = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SeparatorInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null title gives an empty object {} when the braces are written.
    if (object.recommendTitle != null) {
      jsonGenerator.writeStringField("title", object.recommendTitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
