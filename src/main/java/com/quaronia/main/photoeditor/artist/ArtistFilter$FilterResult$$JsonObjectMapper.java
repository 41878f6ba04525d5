/*
 * Reads and writes ArtistFilter.FilterResult as JSON, whose only key "data" holds a filters list
 * handled by the PojoList mapper. parse returns null for any value that is not an object, and
 * unknown keys are ignored.
 */
package com.quaronia.main.photoeditor.artist;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ArtistFilter$FilterResult$$JsonObjectMapper extends JsonMapper<ArtistFilter.FilterResult> {
  private static final JsonMapper<ArtistFilter.PojoList> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(ArtistFilter.PojoList.class);

  @Override
  public ArtistFilter.FilterResult parse(JsonParser jsonParser) throws IOException {
    ArtistFilter.FilterResult instance = new ArtistFilter.FilterResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After each field, skipChildren jumps past any object or array value that parseField left
    // unread, such as an unknown nested key, so the loop resumes at the next field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ArtistFilter.FilterResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.pojoList = PARENT_OBJECT_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ArtistFilter.FilterResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null pojoList leaves out "data" entirely; writeStartAndEnd false lets a caller add these
    // fields to an object it has already opened.
    if (object.pojoList != null) {
      jsonGenerator.writeFieldName("data");
      PARENT_OBJECT_MAPPER.serialize(object.pojoList, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
