/*
 * Reads and writes the wire form of a discover card, mapping "pic", "url", "is_advert" and
 * "ad_info" to picUrl, url, isAdvert and a string-to-string adInfo map. parse positions on the
 * root object and loops over its keys, handing each value to parseField. parseField either reads a
 * scalar or consumes the whole ad_info object. serialize writes the same keys back, leaving out
 * null strings and a null map. Keys not listed fall through parseField untouched and are skipped
 * by the loop.
 */
package com.quaronia.main.live.discover;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveDiscoverCardItem$Pojo$$JsonObjectMapper
    extends JsonMapper<LiveDiscoverCardItem.Pojo> {

  @Override
  public LiveDiscoverCardItem.Pojo parse(JsonParser jsonParser) throws IOException {
    LiveDiscoverCardItem.Pojo _instance = new LiveDiscoverCardItem.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends at the root's closing brace. After each field, skipChildren steps over nested
    // values that parseField left unread, such as an unknown "extra":{...}.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(_instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return _instance;
  }

  @Override
  public void parseField(LiveDiscoverCardItem.Pojo obj,
      String fieldName,
      JsonParser jsonParser)
      throws IOException {
    if ("ad_info".equals(fieldName)) {
      // A non-object ad_info, such as null or a string, sets adInfo to null rather than keeping an
      // earlier value.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        java.util.HashMap<String, String> _value = new java.util.HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // Each pass starts on a key and then reads its value as text, so {"a":1} stores "1" and
          // an explicit null stores a null entry.
          String _key = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            _value.put(_key, null);
          } else {
            _value.put(_key, jsonParser.getValueAsString(null));
          }
        }
        obj.adInfo = _value;
      } else {
        obj.adInfo = null;
      }
    } else if ("is_advert".equals(fieldName)) {
      // getValueAsInt turns the string "1" into 1 and yields 0 for values it cannot convert, such
      // as null.
      obj.isAdvert = jsonParser.getValueAsInt();
    } else if ("pic".equals(fieldName)) {
      obj.picUrl = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      obj.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LiveDiscoverCardItem.Pojo obj,
      JsonGenerator jsonGenerator,
      boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.Map<String, String> lmap_adInfo = obj.adInfo;
    if (lmap_adInfo != null) {
      jsonGenerator.writeFieldName("ad_info");
      jsonGenerator.writeStartObject();
      for (java.util.Map.Entry<String, String> entry : lmap_adInfo.entrySet()) {
        // Null map values are written as JSON null, so parsing restores them as null entries.
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null) {
          jsonGenerator.writeString(entry.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    // is_advert is always written, including 0, while pic and url are omitted when null.
    jsonGenerator.writeNumberField("is_advert", obj.isAdvert);
    String lvalue_picUrl = obj.picUrl;
    if (lvalue_picUrl != null) {
      jsonGenerator.writeStringField("pic", lvalue_picUrl);
    }
    String lvalue_url = obj.url;
    if (lvalue_url != null) {
      jsonGenerator.writeStringField("url", lvalue_url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
