/*
 * Converts ShowGetComments to and from JSON by splitting the work between two mappers. The "data"
 * key is read and written by the CommentListEntity mapper, and every other key goes to the
 * BaseResponsePojo mapper, which fills the inherited fields. On write, the base mapper is called
 * with writeStartAndEnd false, so its fields land inside the object this method opened.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.io.IOException;

public final class ShowGetComments$$JsonObjectMapper extends JsonMapper<ShowGetComments> {
  private static final JsonMapper<BaseResponsePojo> baseResponsePojoMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
  private static final JsonMapper<ShowGetComments.CommentListEntity> commentListEntityMapper = LoganSquare.mapperFor(ShowGetComments.CommentListEntity.class);

  @Override
  public ShowGetComments parse(JsonParser jsonParser) throws IOException {
    ShowGetComments instance = new ShowGetComments();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A response value that is not an object is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After the data object has been read, the parser sits on its END_OBJECT, so this skip
      // matters only for values that neither mapper consumed.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShowGetComments instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A data value that is not an object makes the nested mapper return null, which leaves data
      // null.
      instance.data = commentListEntityMapper.parse(jsonParser);
    } else {
      baseResponsePojoMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ShowGetComments object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      commentListEntityMapper.serialize(object.data, jsonGenerator, true);
    }
    baseResponsePojoMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
