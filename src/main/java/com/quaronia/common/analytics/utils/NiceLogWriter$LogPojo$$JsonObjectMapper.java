/*
 * Reads and writes the JSON form of NiceLogWriter.LogPojo with Jackson's streaming parser and
 * generator, under LoganSquare's JsonMapper contract. parse walks one object field by field and
 * hands each value to parseField, which fills the matching pojo field and ignores unknown names.
 * serialize writes the non-null fields back under the same names. The "attr" and "log" maps keep
 * JSON nulls as null entries when parsed but drop them when written, so a round trip removes those
 * keys.
 */
package com.quaronia.common.analytics.utils;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class NiceLogWriter$LogPojo$$JsonObjectMapper extends JsonMapper<NiceLogWriter.LogPojo> {

  @Override
  public NiceLogWriter.LogPojo parse(JsonParser jsonParser) throws IOException {
    NiceLogWriter.LogPojo instance = new NiceLogWriter.LogPojo();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // on an object is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a bare string, is skipped whole and yields
    // null rather than an empty pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField left unread, such as an unknown field
      // holding an object, so the loop resumes at the next field name. After a map has been read,
      // the current token is its END_OBJECT and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NiceLogWriter.LogPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("act".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null and for objects or arrays.
      instance.act = jsonParser.getValueAsString(null);
    }
    else if ("attr".equals(fieldName)) {
      // Any non-object value, including JSON null, sets attrs to null instead of leaving the field
      // as it was.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> m = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // On a FIELD_NAME token getText returns the key itself.
          String key = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            m.put(key, null);
          }
          else {
            m.put(key, jsonParser.getValueAsString(null));
          }
        }
        instance.attrs = m;
      }
      else {
        instance.attrs = null;
      }
    }
    else if ("log".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> m1 = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            m1.put(key, null);
          }
          else {
            m1.put(key, jsonParser.getValueAsString(null));
          }
        }
        instance.extraLog = m1;
      }
      else {
        instance.extraLog = null;
      }
    }
    else if ("lt".equals(fieldName)) {
      // A JSON null gives a null Integer. Any other token goes through getValueAsInt, which
      // returns 0 when it cannot convert, so "lt":"7" becomes 7 and "lt":"x" becomes 0.
      instance.lt = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
    }
    else if ("seid".equals(fieldName)) {
      instance.seid = jsonParser.getValueAsString(null);
    }
    else if ("src".equals(fieldName)) {
      instance.src = jsonParser.getValueAsString(null);
    }
    else if ("tpid".equals(fieldName)) {
      instance.tpid = jsonParser.getValueAsString(null);
    }
    else if ("ts".equals(fieldName)) {
      // Same rule as lt, read as a long, so a millisecond timestamp is not truncated.
      instance.ts = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    }
  }

  @Override
  public void serialize(NiceLogWriter.LogPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the caller must already have opened the enclosing object and
    // must close it afterwards; only the fields are written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null scalar fields are left out rather than written as JSON null, and parse reads an absent
    // field back as null anyway.
    if (object.act != null) {
      jsonGenerator.writeStringField("act", object.act);
    }
    Map<String, String> value = object.attrs;
    if (value != null) {
      jsonGenerator.writeFieldName("attr");
      jsonGenerator.writeStartObject();
      // Keys must be non-null, since each one is dereferenced. An entry with a null value is left
      // out, as the uploaders' retry strips it, so it is not written the same way as "".
      for (Map.Entry<String, String> entry : value.entrySet()) {
        if (entry.getValue() != null) {
          jsonGenerator.writeFieldName(entry.getKey().toString());
          jsonGenerator.writeString(entry.getValue());
        }
      }
      jsonGenerator.writeEndObject();
    }
    Map<String, String> value1 = object.extraLog;
    if (value1 != null) {
      jsonGenerator.writeFieldName("log");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry : value1.entrySet()) {
        if (entry.getValue() != null) {
          jsonGenerator.writeFieldName(entry.getKey().toString());
          jsonGenerator.writeString(entry.getValue());
        }
      }
      jsonGenerator.writeEndObject();
    }
    // lt and ts are written as JSON numbers, matching the numeric reads in parseField.
    if (object.lt != null) {
      jsonGenerator.writeNumberField("lt", object.lt);
    }
    if (object.seid != null) {
      jsonGenerator.writeStringField("seid", object.seid);
    }
    if (object.src != null) {
      jsonGenerator.writeStringField("src", object.src);
    }
    if (object.tpid != null) {
      jsonGenerator.writeStringField("tpid", object.tpid);
    }
    if (object.ts != null) {
      jsonGenerator.writeNumberField("ts", object.ts);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
