/*
 * Converts NetworkPerfLogActor.LogInfo to and from JSON with the Jackson streaming API, as a
 * LoganSquare mapper. parse walks one JSON object token by token and hands each key to parseField,
 * which copies known keys into LogInfo fields. serialize writes the same fields back under the
 * same JSON names. Only fields that carry a JSON name are covered, so key, flag, visible and
 * result never appear in the output.
 */
package com.quaronia.common.analytics.extensions.cdn;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NetworkPerfLogActor$LogInfo$$JsonObjectMapper extends JsonMapper<NetworkPerfLogActor.LogInfo> {
  @Override
  public NetworkPerfLogActor.LogInfo parse(JsonParser jsonParser) throws IOException {
    // The instance is built before the token check, so it is simply dropped when the input is not
    // an object.
    NetworkPerfLogActor.LogInfo instance = new NetworkPerfLogActor.LogInfo();
    // A fresh parser has no current token yet, and advancing once puts it on the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, for example an array or a JSON null, is skipped whole and
    // yields null rather than an empty LogInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      // Each loop pass starts on a FIELD_NAME token, so the name is read first and the parser then
      // steps onto its value.
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array, skipChildren jumps to its end so the next nextToken
      // lands on the following key; for scalars it does nothing. This is how unknown keys with
      // nested values are passed over.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NetworkPerfLogActor.LogInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Several JSON names differ from the field names: ip goes to cdnIp, status to httpStatus, size
    // to imgSize, error to reason, begin, connect and end to the three CDN timestamps, and
    // first_play to timestampPlay. Numeric fields get 0 when the value can't be converted, and
    // string fields get null.
    if ("act".equals(fieldName)) {
      instance.act = jsonParser.getValueAsString(null);
    } else if ("ip".equals(fieldName)) {
      instance.cdnIp = jsonParser.getValueAsString(null);
    } else if ("domain".equals(fieldName)) {
      instance.domain = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.httpStatus = jsonParser.getValueAsInt();
    } else if ("size".equals(fieldName)) {
      instance.imgSize = jsonParser.getValueAsLong();
    } else if ("error".equals(fieldName)) {
      instance.reason = jsonParser.getValueAsString(null);
    } else if ("request_type".equals(fieldName)) {
      instance.requestType = jsonParser.getValueAsString(null);
    } else if ("connect".equals(fieldName)) {
      instance.timestampCdnConnect = jsonParser.getValueAsLong();
    } else if ("end".equals(fieldName)) {
      instance.timestampCdnFinish = jsonParser.getValueAsLong();
    } else if ("begin".equals(fieldName)) {
      instance.timestampCdnStart = jsonParser.getValueAsLong();
    } else if ("first_get_data".equals(fieldName)) {
      instance.timestampFirstGetData = jsonParser.getValueAsLong();
    } else if ("first_play".equals(fieldName)) {
      instance.timestampPlay = jsonParser.getValueAsLong();
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsLong();
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(NetworkPerfLogActor.LogInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // String fields are left out when null, but numbers are always written, so a zero status or
    // timestamp still appears. After LogInfo.reset, url, domain and request_type are empty strings
    // and are written, while ip is null and left out.
    if (object.act != null) {
      jsonGenerator.writeStringField("act", object.act);
    }
    if (object.cdnIp != null) {
      jsonGenerator.writeStringField("ip", object.cdnIp);
    }
    if (object.domain != null) {
      jsonGenerator.writeStringField("domain", object.domain);
    }
    jsonGenerator.writeNumberField("status", object.httpStatus);
    jsonGenerator.writeNumberField("size", object.imgSize);
    if (object.reason != null) {
      jsonGenerator.writeStringField("error", object.reason);
    }
    if (object.requestType != null) {
      jsonGenerator.writeStringField("request_type", object.requestType);
    }
    jsonGenerator.writeNumberField("connect", object.timestampCdnConnect);
    jsonGenerator.writeNumberField("end", object.timestampCdnFinish);
    jsonGenerator.writeNumberField("begin", object.timestampCdnStart);
    jsonGenerator.writeNumberField("first_get_data", object.timestampFirstGetData);
    jsonGenerator.writeNumberField("first_play", object.timestampPlay);
    jsonGenerator.writeNumberField("uid", object.uid);
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
