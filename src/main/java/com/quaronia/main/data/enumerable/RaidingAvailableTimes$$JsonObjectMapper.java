/*
 * Reads and writes a RaidingAvailableTimes through Jackson's streaming parser and generator. parse
 * walks the object's fields and passes each one to parseField. parseField fills numText itself and
 * hands any other name to the BaseRespData mapper. serialize writes num_text first and then lets
 * that same parent mapper add its fields inside the same object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class RaidingAvailableTimes$$JsonObjectMapper extends JsonMapper<RaidingAvailableTimes> {
  /**
   * Looked up once when the class loads and shared by parse and serialize, so fields declared on
   * BaseRespData are handled by one mapper.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public RaidingAvailableTimes parse(JsonParser jsonParser) throws IOException {
    RaidingAvailableTimes instance = new RaidingAvailableTimes();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on the
    // object's start is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, array or scalar here is skipped and yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards any nested object or array that parseField did not consume, so the loop's next
      // token is the next field name; on scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RaidingAvailableTimes instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("num_text".equals(fieldName)) {
      instance.numText = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RaidingAvailableTimes object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null numText is omitted rather than written as JSON null.
    if (object.numText != null) {
      jsonGenerator.writeStringField("num_text", object.numText);
    }
    // false keeps the parent from opening and closing a second object, so its fields land in this
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
