/*
 * Converts ImagePublishLogInfo to and from JSON with Jackson's streaming API for LoganSquare.
 * parse walks a JSON object token by token and hands each value to parseField, which copies known
 * keys into the matching fields. serialize writes the fields back under the same keys.
 */
package com.quaronia.common.network.info;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ImagePublishLogInfo$$JsonObjectMapper extends JsonMapper<ImagePublishLogInfo> {

  /**
   * Starts from the parser's current token, or advances once if there is none; anything but an
   * object is skipped and yields null.
   */
  @Override
  public ImagePublishLogInfo parse(JsonParser jsonParser) throws IOException {
    ImagePublishLogInfo instance = new ImagePublishLogInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field skips a nested object or array under an unknown key, so the
    // loop resumes at the next field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * JSON keys map to differently named fields: ip to cdnIp, response to httpResponse, status to
   * httpStatus, begin to timestampCdnStart, end to timestampCdnFinish. Unknown keys are ignored,
   * and act keeps "uploadlog" from the constructor unless the JSON has its own.
   */
  @Override
  public void parseField(ImagePublishLogInfo instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("act".equals(fieldName)) {
      instance.act = jsonParser.getValueAsString(null);
    } else if ("ip".equals(fieldName)) {
      instance.cdnIp = jsonParser.getValueAsString(null);
    } else if ("domain".equals(fieldName)) {
      instance.domain = jsonParser.getValueAsString(null);
    } else if ("response".equals(fieldName)) {
      instance.httpResponse = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.httpStatus = jsonParser.getValueAsInt();
    } else if ("session".equals(fieldName)) {
      instance.session = jsonParser.getValueAsString(null);
    } else if ("end".equals(fieldName)) {
      instance.timestampCdnFinish = jsonParser.getValueAsLong();
    } else if ("begin".equals(fieldName)) {
      instance.timestampCdnStart = jsonParser.getValueAsLong();
    }
  }

  /**
   * Null strings are left out, while status, end and begin are always written, as 0 if unset.
   * writeStartAndEnd false lets a caller add these fields to an object it has already opened.
   */
  @Override
  public void serialize(ImagePublishLogInfo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.act != null) {
      jsonGenerator.writeStringField("act", object.act);
    }
    if (object.cdnIp != null) {
      jsonGenerator.writeStringField("ip", object.cdnIp);
    }
    if (object.domain != null) {
      jsonGenerator.writeStringField("domain", object.domain);
    }
    if (object.httpResponse != null) {
      jsonGenerator.writeStringField("response", object.httpResponse);
    }
    jsonGenerator.writeNumberField("status", object.httpStatus);
    if (object.session != null) {
      jsonGenerator.writeStringField("session", object.session);
    }
    jsonGenerator.writeNumberField("end", object.timestampCdnFinish);
    jsonGenerator.writeNumberField("begin", object.timestampCdnStart);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
