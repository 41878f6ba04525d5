package com.quaronia.main.live.discover;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveDiscoverCardItem$Pojo$$JsonObjectMapper
    extends JsonMapper<LiveDiscoverCardItem.Pojo> {

  /**
   * Returns null when the input is not a JSON object, so callers must check the result before
   * using it.
   */
  @Override
  public LiveDiscoverCardItem.Pojo parse(JsonParser jsonParser) throws IOException {
    LiveDiscoverCardItem.Pojo _instance = new LiveDiscoverCardItem.Pojo();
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
  public void parseField(LiveDiscoverCardItem.Pojo obj,
      String fieldName,
      JsonParser jsonParser)
      throws IOException {
    if ("ad_info".equals(fieldName)) {
      // An ad_info that is not an object, such as a JSON null or a string, clears adInfo instead
      // of failing.
      if (jsonParser.Q() == JsonToken.START_OBJECT) {
        java.util.HashMap<String, String> _value = new java.util.HashMap<String, String>();
        while (jsonParser.T0() != JsonToken.END_OBJECT) {
          String _key = jsonParser.n0();
          jsonParser.T0();
          // A null entry keeps its key with a null value, so containsKey is still true for that
          // key.
          if (jsonParser.Q() == JsonToken.VALUE_NULL) {
            _value.put(_key, null);
          } else {
            _value.put(_key, jsonParser.C0(null));
          }
        }
        obj.adInfo = _value;
      } else {
        obj.adInfo = null;
      }
    } else if ("is_advert".equals(fieldName)) {
      // is_advert is read as an int. The Pojo default of 0 remains when the field is absent.
      obj.isAdvert = jsonParser.x0();
    } else if ("pic".equals(fieldName)) {
      obj.picUrl = jsonParser.C0(null);
    } else if ("url".equals(fieldName)) {
      obj.url = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(LiveDiscoverCardItem.Pojo obj,
      JsonGenerator jsonGenerator,
      boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    java.util.Map<String, String> lmap_adInfo = obj.adInfo;
    if (lmap_adInfo != null) {
      jsonGenerator.x0("ad_info");
      jsonGenerator.j1();
      for (java.util.Map.Entry<String, String> entry : lmap_adInfo.entrySet()) {
        jsonGenerator.x0(entry.getKey().toString());
        if (entry.getValue() != null) {
          jsonGenerator.o1(entry.getValue());
        }
      }
      jsonGenerator.u0();
    }
    // is_advert is always written, even when it is 0. pic and url are left out when null.
    jsonGenerator.L0("is_advert", obj.isAdvert);
    String lvalue_picUrl = obj.picUrl;
    if (lvalue_picUrl != null) {
      jsonGenerator.q1("pic", lvalue_picUrl);
    }
    String lvalue_url = obj.url;
    if (lvalue_url != null) {
      jsonGenerator.q1("url", lvalue_url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
