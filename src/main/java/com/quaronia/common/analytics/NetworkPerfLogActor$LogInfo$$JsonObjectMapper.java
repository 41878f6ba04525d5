/*
 * Converts LogInfo records to and from JSON objects for the LoganSquare library, using short keys
 * such as "act", "connect" and "begin". parse walks the tokens of one object and hands each key
 * and its value to parseField, which sets the matching field. serialize writes the same fields
 * back under the same keys. The key field of LogInfo is neither read nor written here.
 */
package com.quaronia.common.analytics;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NetworkPerfLogActor$LogInfo$$JsonObjectMapper extends JsonMapper<NetworkPerfLogActor.LogInfo> {
  @Override
  public final NetworkPerfLogActor.LogInfo parse(JsonParser jsonParser) throws IOException {
    NetworkPerfLogActor.LogInfo instance = new NetworkPerfLogActor.LogInfo();
    // A parser that has not been advanced yet has no current token, so step to the first one; a
    // parser already sitting on an object is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as an array or a scalar, is skipped whole and gives null
    // rather than a partly filled instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Move from the field name to its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For a nested object or array value this jumps past its end, so the loop resumes at the
      // next field name; for a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(NetworkPerfLogActor.LogInfo info, String s, JsonParser jsonParser) throws IOException {
    // Keys that match no branch leave the instance unchanged. getValueAsString(null) gives null
    // for a JSON null, so such a value clears the field.
    if ("act".equals(s)) {
      info.action = jsonParser.getValueAsString(null);
    } else if ("ip".equals(s)) {
      info.ip = jsonParser.getValueAsString(null);
    } else if ("domain".equals(s)) {
      info.domain = jsonParser.getValueAsString(null);
    } else if ("status".equals(s)) {
      // getValueAsInt and getValueAsLong give 0 for a JSON null or non-numeric text instead of
      // throwing.
      info.status = jsonParser.getValueAsInt();
    } else if ("size".equals(s)) {
      info.size = jsonParser.getValueAsLong();
    } else if ("error".equals(s)) {
      info.error = jsonParser.getValueAsString(null);
    } else if ("connect".equals(s)) {
      info.connectTime = jsonParser.getValueAsLong();
    } else if ("end".equals(s)) {
      info.endTime = jsonParser.getValueAsLong();
    } else if ("begin".equals(s)) {
      info.beginTime = jsonParser.getValueAsLong();
    } else if ("url".equals(s)) {
      info.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public final void serialize(NetworkPerfLogActor.LogInfo info, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null strings are left out. Parsing that output back leaves "act" and "error" at the LogInfo
    // defaults of "" and the other strings at null, so a null action comes back as "".
    if (info.action != null) {
      jsonGenerator.writeStringField("act", info.action);
    }

    if (info.ip != null) {
      jsonGenerator.writeStringField("ip", info.ip);
    }

    if (info.domain != null) {
      jsonGenerator.writeStringField("domain", info.domain);
    }

    // Primitive fields are always written, even when they are 0.
    jsonGenerator.writeNumberField("status", info.status);
    jsonGenerator.writeNumberField("size", info.size);
    if (info.error != null) {
      jsonGenerator.writeStringField("error", info.error);
    }

    jsonGenerator.writeNumberField("connect", info.connectTime);
    jsonGenerator.writeNumberField("end", info.endTime);
    jsonGenerator.writeNumberField("begin", info.beginTime);
    if (info.url != null) {
      jsonGenerator.writeStringField("url", info.url);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
