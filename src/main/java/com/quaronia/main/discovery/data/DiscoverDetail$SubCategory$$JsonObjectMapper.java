/*
 * Reads and writes one DiscoverDetail.SubCategory object: a title and subtitle, a background link
 * and a click link, a tips string, a log id, an advert flag and a string map of advert data. parse
 * loops over the fields and routes each one through parseField. serialize writes every non-null
 * field back under the same JSON names, plus the advert flag, which is always written. Field order
 * on output is fixed by serialize, not by the order the fields were read.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class DiscoverDetail$SubCategory$$JsonObjectMapper extends JsonMapper<DiscoverDetail.SubCategory> {

  @Override
  public DiscoverDetail.SubCategory parse(JsonParser jsonParser) throws IOException {
    DiscoverDetail.SubCategory instance = new DiscoverDetail.SubCategory();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DiscoverDetail.SubCategory instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ad_info".equals(fieldName)) {
      // Only an object fills adInfo; JSON null or any other value sets it to null, not to an empty
      // map. A key seen twice keeps its last value.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> hashmap1 = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key1 = jsonParser.getText();
          jsonParser.nextToken();
          String value1;
          // An explicit JSON null is kept as a key with a null value.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            value1 = null;
            hashmap1.put(key1, null);
          } else {
            // Numbers and booleans are stored as their text, so 3 becomes "3".
            value1 = jsonParser.getValueAsString(null);
            hashmap1.put(key1, value1);
          }
        }
        instance.adInfo = hashmap1;
      } else {
        instance.adInfo = null;
      }
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("bgurl".equals(fieldName)) {
      instance.bgUrl = jsonParser.getValueAsString(null);
    } else if ("click_url".equals(fieldName)) {
      // The Java field names differ from the JSON names, so renaming a JSON key means changing
      // both parseField and serialize.
      instance.clickUrl = jsonParser.getValueAsString(null);
    } else if ("is_advert".equals(fieldName)) {
      // getValueAsInt gives 0 for null or for text that is not a number, and parses numeric text.
      // So "1" and 1 both give 1, which isAd treats as an advert. A missing field also leaves 0.
      instance.isAdvert = jsonParser.getValueAsInt();
    } else if ("log_id".equals(fieldName)) {
      instance.logId = jsonParser.getValueAsString(null);
    } else if ("sub_title".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DiscoverDetail.SubCategory object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    Map<String, String> lcadInfo = object.adInfo;
    if (lcadInfo != null) {
      jsonGenerator.writeFieldName("ad_info");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry1 : lcadInfo.entrySet()) {
        // Map entries go out in the map's own iteration order. A null value is written as JSON
        // null so the key survives a round trip.
        jsonGenerator.writeFieldName(entry1.getKey().toString());
        if (entry1.getValue() != null) {
          jsonGenerator.writeString(entry1.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    String lctips = object.tips;
    if (lctips != null) {
      jsonGenerator.writeStringField("tips", lctips);
    }
    String lcbgUrl = object.bgUrl;
    if (lcbgUrl != null) {
      jsonGenerator.writeStringField("bgurl", lcbgUrl);
    }
    String lcclickUrl = object.clickUrl;
    if (lcclickUrl != null) {
      jsonGenerator.writeStringField("click_url", lcclickUrl);
    }
    // isAdvert is a primitive int and is written even when it is 0.
    jsonGenerator.writeNumberField("is_advert", object.isAdvert);
    String lclogId = object.logId;
    if (lclogId != null) {
      jsonGenerator.writeStringField("log_id", lclogId);
    }
    String lcsubTitle = object.subTitle;
    if (lcsubTitle != null) {
      jsonGenerator.writeStringField("sub_title", lcsubTitle);
    }
    String lctitle = object.title;
    if (lctitle != null) {
      jsonGenerator.writeStringField("title", lctitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
