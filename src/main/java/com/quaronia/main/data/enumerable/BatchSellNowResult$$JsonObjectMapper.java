/*
 * Converts a BatchSellNowResult to and from JSON using Jackson streaming calls. Only "link" is
 * handled here; every other key is read and written by the BaseRespData mapper. parse walks the
 * object key by key through parseField. serialize writes link when it is non-null, then lets the
 * parent mapper add its fields inside the same object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class BatchSellNowResult$$JsonObjectMapper extends JsonMapper<BatchSellNowResult> {
  /**
   * Looked up once and shared, so all response keys except "link" are read and written by the
   * BaseRespData mapper.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public BatchSellNowResult parse(JsonParser jsonParser) throws IOException {
    BatchSellNowResult instance = new BatchSellNowResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value that is not an object, such as a JSON null, gives null instead of an empty result.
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
  public void parseField(BatchSellNowResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BatchSellNowResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    // Passing false keeps the parent's fields inside this object's braces instead of opening a
    // nested object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
