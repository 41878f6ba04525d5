package com.quaronia.main.live.discover;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveDiscoverChannelItem$$JsonObjectMapper
    extends JsonMapper<LiveDiscoverChannelItem> {

  /**
   * This one converter instance is shared by every parse and serialize call of this mapper.
   */
  protected static final LiveDiscoverChannelItem.FeedTypeConverter feedTypeConverter = new LiveDiscoverChannelItem.FeedTypeConverter();

  /**
   * Returns null when the input is not a JSON object, so callers must check the result.
   */
  @Override
  public LiveDiscoverChannelItem parse(JsonParser jsonParser) throws IOException {
    LiveDiscoverChannelItem _instance = new LiveDiscoverChannelItem();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(_instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return _instance;
  }

  @Override
  public void parseField(LiveDiscoverChannelItem obj,
      String fieldName,
      JsonParser jsonParser)
      throws IOException {
    if ("api".equals(fieldName)) {
      obj.api = jsonParser.C0(null);
    } else if ("param_serializable".equals(fieldName)) {
      obj.paramSerializable = jsonParser.C0(null);
    } else if ("param".equals(fieldName)) {
      // A "param" value that is not an object, such as a JSON null, clears params instead of
      // failing.
      if (jsonParser.Q() == JsonToken.START_OBJECT) {
        java.util.HashMap<String, String> _value = new java.util.HashMap<String, String>();
        while (jsonParser.T0() != JsonToken.END_OBJECT) {
          String _key = jsonParser.n0();
          jsonParser.T0();
          // A null entry keeps its key with a null value, so the key is still present in params.
          if (jsonParser.Q() == JsonToken.VALUE_NULL) {
            _value.put(_key, null);
          } else {
            _value.put(_key, jsonParser.C0(null));
          }
        }
        obj.params = _value;
      } else {
        obj.params = null;
      }
    } else if ("text".equals(fieldName)) {
      obj.text = jsonParser.C0(null);
    } else if ("type".equals(fieldName)) {
      // An empty or unknown type string becomes NONE through FeedType.fromValue. A missing "type"
      // field leaves feedType null.
      obj.feedType = feedTypeConverter.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LiveDiscoverChannelItem obj,
      JsonGenerator jsonGenerator,
      boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    String lvalue_api = obj.api;
    if (lvalue_api != null) {
      jsonGenerator.q1("api", lvalue_api);
    }
    String lvalue_paramSerializable = obj.paramSerializable;
    if (lvalue_paramSerializable != null) {
      jsonGenerator.q1("param_serializable", lvalue_paramSerializable);
    }
    java.util.Map<String, String> lmap_params = obj.params;
    if (lmap_params != null) {
      jsonGenerator.x0("param");
      jsonGenerator.j1();
      for (java.util.Map.Entry<String, String> entry : lmap_params.entrySet()) {
        jsonGenerator.x0(entry.getKey().toString());
        if (entry.getValue() != null) {
          jsonGenerator.o1(entry.getValue());
        }
      }
      jsonGenerator.u0();
    }
    String lvalue_text = obj.text;
    if (lvalue_text != null) {
      jsonGenerator.q1("text", lvalue_text);
    }
    // type is always written through the converter. Its convertToString maps a null feedType to
    // "live" rather than leaving the field out.
    feedTypeConverter.serialize(obj.feedType, "type", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
