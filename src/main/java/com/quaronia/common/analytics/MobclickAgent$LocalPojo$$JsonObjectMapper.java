/*
 * Converts MobclickAgent.LocalPojo to and from JSON with Jackson streaming calls. Only its "logs"
 * array is handled, and each element goes through the LogPojo mapper that LoganSquare provides.
 * parse walks the object's fields and hands each one to parseField, while serialize writes the
 * array and leaves out null entries.
 */
package com.quaronia.common.analytics;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.analytics.utils.NiceLogWriter.LogPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MobclickAgent$LocalPojo$$JsonObjectMapper extends JsonMapper<MobclickAgent.LocalPojo> {
  /**
   * Looked up once when the class loads and reused for every element parsed or written.
   */
  private static final JsonMapper<LogPojo> LOG_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LogPojo.class);

  @Override
  public MobclickAgent.LocalPojo parse(JsonParser jsonParser) throws IOException {
    MobclickAgent.LocalPojo object = new MobclickAgent.LocalPojo();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object is skipped and yields null rather than an empty
    // LocalPojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Steps over any object or array value that parseField left unread, such as an unknown
      // field's nested value, so the loop lands on the next field name.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(MobclickAgent.LocalPojo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("logs".equals(fieldName)) {
      // A null or non-array value sets logs to null instead of failing, and an empty array gives
      // an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LogPojo> collection1 = new ArrayList<LogPojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LogPojo mappedObject1 = LOG_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mappedObject1);
        }
        object.logs = collection1;
      } else {
        object.logs = null;
      }
    }
  }

  @Override
  public void serialize(MobclickAgent.LocalPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<LogPojo> lslogs = object.logs;
    // When logs is null the "logs" field is left out entirely, so the envelope comes out as an
    // empty object.
    if (lslogs != null) {
      jsonGenerator.writeFieldName("logs");
      jsonGenerator.writeStartArray();
      for (LogPojo item1 : lslogs) {
        // Null elements are dropped, so a list of three with one null is written as a two-element
        // array.
        if (item1 != null) {
          LOG_POJO__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
