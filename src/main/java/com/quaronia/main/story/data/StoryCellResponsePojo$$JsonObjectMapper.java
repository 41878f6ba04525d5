/*
 * Reads and writes the JSON of a story cell response for LoganSquare. The cell under "data" goes
 * through the StoryCell.Pojo mapper. Every other field is handed to the BaseResponsePojo mapper,
 * which fills the inherited status fields on the same instance. serialize writes data first and
 * then lets the base mapper add its fields inside the same object.
 */
package com.quaronia.main.story.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.io.IOException;

public final class StoryCellResponsePojo$$JsonObjectMapper extends JsonMapper<StoryCellResponsePojo> {
  private static final JsonMapper<BaseResponsePojo> baseResponsePojoMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
  private static final JsonMapper<StoryCell.Pojo> storyCellPojoMapper = LoganSquare.mapperFor(StoryCell.Pojo.class);

  public StoryCellResponsePojo parse(JsonParser jsonParser) throws IOException {
    StoryCellResponsePojo instance = new StoryCellResponsePojo();
    // A fresh parser has no current token yet, so one step moves it onto the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // JSON null or any other non-object value gives null, and skipChildren steps over an array
      // so the parser stays in step.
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

  public void parseField(StoryCellResponsePojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // data is the cell; the status fields go to the BaseResponsePojo mapper.
    if ("data".equals(fieldName)) {
      instance.data = storyCellPojoMapper.parse(jsonParser);
    } else {
      baseResponsePojoMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(StoryCellResponsePojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      storyCellPojoMapper.serialize(object.data, jsonGenerator, true);
    }
    // false stops the base mapper from opening a second object, so its fields land beside data.
    baseResponsePojoMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
