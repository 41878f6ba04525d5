/*
 * Converts ImpressSupportedAgent.LocalPojo to and from JSON with the Jackson streaming parser and
 * generator, through the LoganSquare JsonMapper contract. The only field handled is a "logs"
 * array, and each of its elements is delegated to the LogPojo mapper. parse walks the object's
 * fields and hands each value to parseField, while serialize writes the array back out.
 */
package com.quaronia.common.analytics.extensions.impress;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.analytics.utils.NiceLogWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ImpressSupportedAgent$LocalPojo$$JsonObjectMapper extends JsonMapper<ImpressSupportedAgent.LocalPojo> {
  /**
   * Looked up once when the class loads and shared for every element, both when parsing and when
   * serializing.
   */
  private static final JsonMapper<NiceLogWriter.LogPojo> LOG_POJO_MAPPER = LoganSquare.mapperFor(NiceLogWriter.LogPojo.class);

  @Override
  public ImpressSupportedAgent.LocalPojo parse(JsonParser jsonParser) throws IOException {
    ImpressSupportedAgent.LocalPojo instance = new ImpressSupportedAgent.LocalPojo();
    // On a fresh parser with no current token, advance to the first token so the START_OBJECT
    // check sees the actual value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as an array or a scalar, is consumed by skipChildren so
    // the parser sits past it, and the result is null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards the contents of an unrecognised object or array field; for scalars and for an
      // already consumed array this is a no-op.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ImpressSupportedAgent.LocalPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any other field name is ignored here, and parse's skipChildren then discards its value.
    if ("logs".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NiceLogWriter.LogPojo> collection1 = new ArrayList<NiceLogWriter.LogPojo>();
        // Each nextToken positions the parser at the start of an element, which
        // LOG_POJO_MAPPER.parse then consumes up to its own END_OBJECT.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          NiceLogWriter.LogPojo item1;
          item1 = LOG_POJO_MAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.logs = collection1;
      } else {
        // A null or scalar value leaves the list null, so {"logs":null} gives a null list rather
        // than an empty one.
        instance.logs = null;
      }
    }
  }

  @Override
  public void serialize(ImpressSupportedAgent.LocalPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<NiceLogWriter.LogPojo> logs = object.logs;
    // A null list omits the key entirely, while an empty list writes "logs":[].
    if (logs != null) {
      jsonGenerator.writeFieldName("logs");
      jsonGenerator.writeStartArray();
      for (NiceLogWriter.LogPojo logPojo : logs) {
        // Null entries are dropped, so [a, null, b] is written as two objects.
        if (logPojo != null) {
          LOG_POJO_MAPPER.serialize(logPojo, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
