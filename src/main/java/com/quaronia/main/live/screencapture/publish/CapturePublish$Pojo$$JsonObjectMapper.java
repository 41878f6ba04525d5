/*
 * Reads and writes CapturePublish.Pojo with Jackson streaming calls. The only field it handles is
 * "share_info", a JSON object whose values are passed one by one to the ShareRequest.Pojo mapper.
 * Parsing walks the root object name by name and ignores any other field. Serializing writes
 * share_info only when the map is non-null.
 */
package com.quaronia.main.live.screencapture.publish;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.share.enumerable.ShareRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CapturePublish$Pojo$$JsonObjectMapper extends JsonMapper<CapturePublish.Pojo> {
  /**
   * Looked up once and reused for every nested value, both when parsing and when serializing.
   */
  private static final JsonMapper<ShareRequest.Pojo> shareRequestMapper = LoganSquare.mapperFor(ShareRequest.Pojo.class);

  @Override
  public CapturePublish.Pojo parse(JsonParser jsonParser) throws IOException {
    CapturePublish.Pojo instance = new CapturePublish.Pojo();
    // A parser that has not been advanced yet is moved onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A root that is not an object, such as an array or a number, is skipped whole and gives null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After parseField, skipChildren discards the nested value of an unhandled field; for
    // share_info the parser already sits on its closing brace, so the skip does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CapturePublish.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every other field name falls through and is ignored.
    if ("share_info".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        Map<String, ShareRequest.Pojo> map = new HashMap<String, ShareRequest.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          jsonParser.nextToken();
          // A JSON null is kept as a null entry rather than dropped; for example {"qq":null}
          // yields a map whose key qq maps to null.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map.put(key, null);
          } else {
            map.put(key, shareRequestMapper.parse(jsonParser));
          }
        }
        instance.shareInfo = map;
      } else {
        // Any non-object value, including JSON null, leaves shareInfo null.
        instance.shareInfo = null;
      }
    }
  }

  @Override
  public void serialize(CapturePublish.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the caller can write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    Map<String, ShareRequest.Pojo> map = object.shareInfo;
    // A null map omits the key entirely, and parsing that output leaves shareInfo at its default
    // of null.
    if (map != null) {
      jsonGenerator.writeFieldName("share_info");
      jsonGenerator.writeStartObject();

      for (Map.Entry<String, ShareRequest.Pojo> entry : map.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());

        if (entry.getValue() != null) {
          shareRequestMapper.serialize(entry.getValue(), jsonGenerator, true);
        } else {
          // Null values are written as JSON null, which parse turns back into null entries.
          jsonGenerator.writeNull();
        }
      }

      jsonGenerator.writeEndObject();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
