/*
 * Converts launcher configuration JSON to and from LauncherConfig.Pojo with a streaming Jackson
 * parser and generator. parse opens the object and hands each field's value token to parseField,
 * which matches the JSON key and reads the value into the matching Pojo field. The nested ad_extra
 * object goes to the shared AdExtraInfo mapper both ways. serialize writes the same keys back, so
 * a parsed Pojo is written out under the names it was read from.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class LauncherConfig$Pojo$$JsonObjectMapper extends JsonMapper<LauncherConfig.Pojo> {
  /**
   * Looked up once when the class loads and reused for every ad_extra value, on read and on write.
   */
  private static final JsonMapper<AdExtraInfo> COM_NICE_MAIN_DATA_ENUMERABLE_ADEXTRAINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(AdExtraInfo.class);

  @Override
  public LauncherConfig.Pojo parse(JsonParser jsonParser) throws IOException {
    LauncherConfig.Pojo instance = new LauncherConfig.Pojo();
    // A parser that has not been advanced yet has no current token, so one step is taken to reach
    // the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as an array or a bare null, is skipped as a whole and
    // yields null rather than an empty Pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name, moves to its value and lets parseField consume it. The
    // skipChildren afterwards steps over the object or array of a key parseField ignored; when
    // parseField already read to the matching end token, nothing is left to skip.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LauncherConfig.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively. A key not listed here changes nothing, and a
    // key that is absent from the JSON leaves its field at its default, so show stays 1.
    if ("ad_extra".equals(fieldName)) {
      instance.adExtraInfo = COM_NICE_MAIN_DATA_ENUMERABLE_ADEXTRAINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("ad_info".equals(fieldName)) {
      // Any non-object value, JSON null included, sets adInfo to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> map = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          jsonParser.nextToken();
          // A JSON null value is kept as a null map entry, and serialize writes it back as null.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map.put(key, null);
          } else {
            String value = jsonParser.getValueAsString(null);
            map.put(key, value);
          }
        }
        instance.adInfo = map;
      } else {
        instance.adInfo = null;
      }
    }
    else if ("brand_pic".equals(fieldName)) {
      instance.brandPic = jsonParser.getValueAsString(null);
    }
    else if ("brand_stay".equals(fieldName)) {
      // getValueAsInt converts where it can and otherwise falls back to 0, so "brand_stay": "3"
      // gives 3, while a null or non-numeric value gives 0.
      instance.brandStay = jsonParser.getValueAsInt();
    }
    else if ("end_time".equals(fieldName)) {
      instance.endTime = jsonParser.getValueAsLong();
    }
    else if ("resource".equals(fieldName)) {
      // The JSON key resource fills gifPic, and serialize writes it back under the same key.
      instance.gifPic = jsonParser.getValueAsString(null);
    }
    else if ("min_interval".equals(fieldName)) {
      instance.minInterval = jsonParser.getValueAsLong();
    }
    else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
    else if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString(null);
    }
    else if ("show".equals(fieldName)) {
      instance.show = jsonParser.getValueAsInt();
    }
    else if ("show_logo_pic".equals(fieldName)) {
      instance.showLogo = jsonParser.getValueAsString(null);
    }
    else if ("max_show_count".equals(fieldName)) {
      instance.showTimes = jsonParser.getValueAsInt();
    }
    else if ("start_time".equals(fieldName)) {
      instance.startTime = jsonParser.getValueAsLong();
    }
    else if ("stay".equals(fieldName)) {
      instance.stay = jsonParser.getValueAsInt();
    }
    else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LauncherConfig.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.adExtraInfo != null) {
      jsonGenerator.writeFieldName("ad_extra");
      COM_NICE_MAIN_DATA_ENUMERABLE_ADEXTRAINFO__JSONOBJECTMAPPER.serialize(object.adExtraInfo, jsonGenerator, true);
    }

    Map<String, String> lslocalmap = object.adInfo;
    // Reference fields are written only when non-null, so a null map or string leaves its key out
    // entirely, while primitive numbers are always written, even when 0.
    if (lslocalmap != null) {
      jsonGenerator.writeFieldName("ad_info");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry : lslocalmap.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null) {
          jsonGenerator.writeString(entry.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }

    if (object.brandPic != null) {
      jsonGenerator.writeStringField("brand_pic", object.brandPic);
    }
    jsonGenerator.writeNumberField("brand_stay", object.brandStay);
    jsonGenerator.writeNumberField("end_time", object.endTime);
    if (object.gifPic != null) {
      jsonGenerator.writeStringField("resource", object.gifPic);
    }
    jsonGenerator.writeNumberField("min_interval", object.minInterval);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.pic != null) {
      jsonGenerator.writeStringField("pic", object.pic);
    }
    jsonGenerator.writeNumberField("show", object.show);
    if (object.showLogo != null) {
      jsonGenerator.writeStringField("show_logo_pic", object.showLogo);
    }
    jsonGenerator.writeNumberField("max_show_count", object.showTimes);
    jsonGenerator.writeNumberField("start_time", object.startTime);
    jsonGenerator.writeNumberField("stay", object.stay);
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
