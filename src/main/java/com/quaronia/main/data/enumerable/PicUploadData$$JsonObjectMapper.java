/*
 * Reads and writes PicUploadData as JSON in the same way as the other LoganSquare mappers. parse
 * requires an opening brace, loops over the fields and skips any unknown ones. serialize writes
 * code and data back under the same names.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PicUploadData$$JsonObjectMapper extends JsonMapper<PicUploadData> {
  @Override
  public PicUploadData parse(JsonParser jsonParser) throws IOException {
    PicUploadData instance = new PicUploadData();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PicUploadData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // getValueAsInt returns 0 when the value can't be read as an integer, such as a JSON null or
      // a non-numeric string.
      instance.code = jsonParser.getValueAsInt();
    } else if ("data".equals(fieldName)) {
      instance.data = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PicUploadData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // code is a primitive, so it is always written, as 0 when never set; data is left out when
    // null.
    jsonGenerator.writeNumberField("code", object.code);
    if (object.data != null) {
      jsonGenerator.writeStringField("data", object.data);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
