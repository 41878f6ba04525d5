/*
 * Reads and writes BaseResponsePojo as JSON for LoganSquare. parse loops over the object's fields
 * and passes each value token to parseField, which fills only "msg" and "code" and ignores all
 * other names. parseField is public so other mappers, such as the typed response mapper, can hand
 * it fields.
 */
package com.quaronia.common.data.jsonpojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseResponsePojo$$JsonObjectMapper extends JsonMapper<BaseResponsePojo> {
  @Override
  public BaseResponsePojo parse(JsonParser jsonParser) throws IOException {
    BaseResponsePojo instance = new BaseResponsePojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // The caller gets null, not an empty instance, when the value is not an object.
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
  public void parseField(BaseResponsePojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("msg".equals(fieldName)) {
      // A JSON null or a nested value leaves alertMsg null.
      instance.alertMsg = jsonParser.getValueAsString(null);
    } else if ("code".equals(fieldName)) {
      // Jackson coerces a numeric string such as "200" to 200; null or unparseable values give 0.
      instance.code = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(BaseResponsePojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.alertMsg != null) {
      jsonGenerator.writeStringField("msg", object.alertMsg);
    }

    // code is a primitive, so it is always written, as 0 when never set.
    jsonGenerator.writeNumberField("code", object.code);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
