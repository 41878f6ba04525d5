/*
 * Converts LoginBannerData to and from JSON with Jackson's streaming parser and generator. parse
 * walks the top-level object and hands each key to parseField, which fills the banner fields and
 * passes any other key to the BaseRespData mapper. serialize writes the banner fields and then
 * lets the parent mapper add its inherited fields inside the same object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LoginBannerData$$JsonObjectMapper extends JsonMapper<LoginBannerData> {
  /**
   * Looked up once and shared. It parses every key this class does not recognise and writes the
   * inherited fields at the end of serialize.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public LoginBannerData parse(JsonParser jsonParser) throws IOException {
    LoginBannerData instance = new LoginBannerData();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a JSON null, is skipped whole and the
    // result is null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, this jumps to its end so the next
      // nextToken lands on a field name. After a scalar or a fully read container it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LoginBannerData instance, String fieldName, JsonParser jsonParser)
       throws IOException {
    if ("default_bg".equals(fieldName)) {
      instance.background = jsonParser.getValueAsString(null);
    } else if ("cancel_btn_color".equals(fieldName)) {
      instance.cancelBtnColor = jsonParser.getValueAsString(null);
    } else if ("end".equals(fieldName)) {
      // Keys that are absent leave endTime and startTime at 0.
      instance.endTime = jsonParser.getValueAsLong();
    } else if ("localPicPaths".equals(fieldName)) {
      // Any non-object value, including JSON null, clears the map. Inside the object, JSON nulls
      // are kept as null values.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        Map<String, String> map = new HashMap<String, String>();
        // Each step yields a key; the following nextToken moves onto its value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map.put(key, null);
          } else {
            map.put(key, jsonParser.getValueAsString(null));
          }
        }
        instance.localPicPaths = map;
      } else  {
        instance.localPicPaths = null;
      }
    } else if ("start".equals(fieldName)) {
      instance.startTime = jsonParser.getValueAsLong();
    } else if ("scroll_bg".equals(fieldName)) {
      // Any non-array value sets urls to null. Null elements in the array are kept here as null
      // entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> arrayList = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          arrayList.add(jsonParser.getValueAsString(null));
        }
        instance.urls = arrayList;
      } else  {
        instance.urls = null;
      }
    } else { parentObjectMapper.parseField(instance, fieldName, jsonParser); }
  }

  @Override
  public void serialize(LoginBannerData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
       throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.background != null) {
      jsonGenerator.writeStringField("default_bg", object.background);
    }
    if (object.cancelBtnColor != null) {
      jsonGenerator.writeStringField("cancel_btn_color", object.cancelBtnColor);
    }
    // start and end are always written, even when they are 0, while null strings and collections
    // are left out entirely.
    jsonGenerator.writeNumberField("end", object.endTime);
    Map<String, String> lmap = object.localPicPaths;
    if (lmap != null) {
      jsonGenerator.writeFieldName("localPicPaths");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry: lmap.entrySet()) {
        // Keys come from the map, so a null key would throw here.
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null) {
          jsonGenerator.writeString(entry.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    jsonGenerator.writeNumberField("start", object.startTime);
    List<String> urls = object.urls;
    if (urls != null) {
      jsonGenerator.writeFieldName("scroll_bg");
      jsonGenerator.writeStartArray();
      for (String _item : urls) {
        // Null list entries are dropped, so a parsed list with nulls comes back shorter after a
        // round trip.
        if (_item != null) {
          jsonGenerator.writeString(_item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false makes the parent write its fields into the object already opened here instead
    // of opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
