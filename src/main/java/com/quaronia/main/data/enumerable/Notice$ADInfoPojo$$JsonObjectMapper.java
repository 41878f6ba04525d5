/*
 * Reads and writes the ad block of a notice: an integer flag, a tip string and a flat map of
 * string values. parse checks that the value is an object and then walks it key by key. It hands
 * each value to parseField, which fills the matching field and ignores unknown keys. serialize
 * writes the same three keys back, leaving out the ones that are null, so the Notice.Pojo mapper
 * can nest this block under its "ad" key.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.Notice.ADInfoPojo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Converts between {@link ADInfoPojo} and it's JSON representation using Jackson. */
public final class Notice$ADInfoPojo$$JsonObjectMapper extends JsonMapper<ADInfoPojo> {

  @Override
  public ADInfoPojo parse(JsonParser jsonParser) throws IOException {
    ADInfoPojo instance = new ADInfoPojo();
    // A fresh parser has no current token yet, so it is moved onto the first one; a parser already
    // placed on a value by an enclosing mapper is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null or a bare string, is skipped whole and
    // gives null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // For each key the loop moves onto the value and lets parseField read it. skipChildren then
    // jumps over any object or array that parseField left unread, such as the value of an unknown
    // key, and does nothing after a scalar.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ADInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // ad_info must be an object; any other token, null included, leaves adInfo null. Number and
    // boolean entry values are stored as their text, and JSON null becomes a null entry.
    if ("ad_info".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        Map<String, String> collection1;
        collection1 = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            collection1.put(key, null);
          } else {
            collection1.put(key, jsonParser.getValueAsString(null));
          }
        }
        instance.adInfo = collection1;
      } else {
        instance.adInfo = null;
      }
    } else if ("tips".equals(fieldName)) {
      instance.adTip = jsonParser.getValueAsString(null);
    } else if ("is_advert".equals(fieldName)) {
      // is_advert accepts a number or a numeric string; any other token gives 0.
      instance.isAdvert = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ADInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller that has already opened an object append these keys to it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // adInfo and tips are left out when null, while null map values are written as JSON null, so
    // they read back as null entries.
    Map<String, String> lmap = object.adInfo;
    if (lmap != null) {
      jsonGenerator.writeFieldName("ad_info");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry : lmap.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null) {
          jsonGenerator.writeString(entry.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    String adTip = object.adTip;
    if (adTip != null) {
      jsonGenerator.writeStringField("tips", adTip);
    }
    // is_advert has no null state and is written on every call, even when it is 0.
    jsonGenerator.writeNumberField("is_advert", object.isAdvert);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
