/*
 * Reads and writes a discover channel entry, mapping "text", "api", "param_serializable", "param"
 * and "type" to text, api, paramSerializable, a params map and feedType. parse walks the root
 * object's keys through parseField. parseField converts "type" with the shared FeedTypeConverter
 * and builds params as a string-to-string map. serialize writes the fields back, skipping null
 * strings and a null map but always emitting "type". Keys not listed are ignored.
 */
package com.quaronia.main.live.discover;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveDiscoverChannelItem$$JsonObjectMapper
    extends JsonMapper<LiveDiscoverChannelItem> {

  /**
   * One converter instance holds no state and is shared by every parse and serialize call.
   */
  protected static final LiveDiscoverChannelItem.FeedTypeConverter feedTypeConverter = new LiveDiscoverChannelItem.FeedTypeConverter();

  @Override
  public LiveDiscoverChannelItem parse(JsonParser jsonParser) throws IOException {
    LiveDiscoverChannelItem _instance = new LiveDiscoverChannelItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object root returns null. An array root is first skipped whole by skipChildren.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(_instance, fieldName, jsonParser);
      // Steps over nested values that parseField did not consume, so an unknown key holding an
      // object does not derail the loop.
      jsonParser.skipChildren();
    }
    return _instance;
  }

  @Override
  public void parseField(LiveDiscoverChannelItem obj,
      String fieldName,
      JsonParser jsonParser)
      throws IOException {
    if ("api".equals(fieldName)) {
      obj.api = jsonParser.getValueAsString(null);
    } else if ("param_serializable".equals(fieldName)) {
      obj.paramSerializable = jsonParser.getValueAsString(null);
    } else if ("param".equals(fieldName)) {
      // A "param" that is not an object, such as null or a string, sets params to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        java.util.HashMap<String, String> _value = new java.util.HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // Values are read as text, so {"page":2} stores "2" and an explicit null stores a null
          // entry.
          String _key = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            _value.put(_key, null);
          } else {
            _value.put(_key, jsonParser.getValueAsString(null));
          }
        }
        obj.params = _value;
      } else {
        obj.params = null;
      }
    } else if ("text".equals(fieldName)) {
      obj.text = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // The converter reads the value as a string and passes it to FeedType.fromValue. "hot" gives
      // HOT, while null, "" or an unknown word such as "new" gives NONE. When the key is absent,
      // feedType stays null.
      obj.feedType = feedTypeConverter.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LiveDiscoverChannelItem obj,
      JsonGenerator jsonGenerator,
      boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lvalue_api = obj.api;
    if (lvalue_api != null) {
      jsonGenerator.writeStringField("api", lvalue_api);
    }
    String lvalue_paramSerializable = obj.paramSerializable;
    if (lvalue_paramSerializable != null) {
      jsonGenerator.writeStringField("param_serializable", lvalue_paramSerializable);
    }
    java.util.Map<String, String> lmap_params = obj.params;
    if (lmap_params != null) {
      jsonGenerator.writeFieldName("param");
      jsonGenerator.writeStartObject();
      for (java.util.Map.Entry<String, String> entry : lmap_params.entrySet()) {
        // Null values are written as JSON null so that parsing restores them as null entries.
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null) {
          jsonGenerator.writeString(entry.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    String lvalue_text = obj.text;
    if (lvalue_text != null) {
      jsonGenerator.writeStringField("text", lvalue_text);
    }
    // Runs even when feedType is null, in which case convertToString writes "live". NONE writes
    // the string "null".
    feedTypeConverter.serialize(obj.feedType, "type", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
