/*
 * Reads and writes one DiscoverCard JSON object: a link, a picture, a string-to-string parameter
 * map and a float proportion. parse loops over the object's fields and passes each one to
 * parseField. serialize writes the same names back, leaving out null strings and a null map.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class DiscoverData$DiscoverCard$$JsonObjectMapper extends JsonMapper<DiscoverData.DiscoverCard> {

  @Override
  public DiscoverData.DiscoverCard parse(JsonParser jsonParser) throws IOException {
    DiscoverData.DiscoverCard instance = new DiscoverData.DiscoverCard();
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
  public void parseField(DiscoverData.DiscoverCard instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("url".equals(fieldName)) {
      // getValueAsString(null) turns a number or boolean into its text, and gives null for JSON
      // null or for an object or array.
      instance.url = jsonParser.getValueAsString(null);
    } else if ("param".equals(fieldName)) {
      // Keys come from the field name tokens, and a repeated key keeps its last value. A value of
      // anything other than an object leaves param null rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> hashmap1 = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key1 = jsonParser.getText();
          jsonParser.nextToken();
          String value1;
          // JSON null is kept as an entry with a null value, so a key that is present but null
          // stays distinct from one that is absent.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            value1 = null;
            hashmap1.put(key1, null);
          } else {
            value1 = jsonParser.getValueAsString(null);
            hashmap1.put(key1, value1);
          }
        }
        instance.param = hashmap1;
      } else {
        instance.param = null;
      }
    } else if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString(null);
    } else if ("proportion".equals(fieldName)) {
      // getValueAsDouble returns 0.0 for null or for text that is not a number. A numeric string
      // is parsed, so "1.5" gives 1.5f once the double is narrowed to float.
      instance.proportion = (float) jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(DiscoverData.DiscoverCard object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lcurl = object.url;
    if (lcurl != null) {
      jsonGenerator.writeStringField("url", lcurl);
    }
    Map<String, String> lcparam = object.param;
    if (lcparam != null) {
      jsonGenerator.writeFieldName("param");
      jsonGenerator.writeStartObject();
      // Entries are written in HashMap iteration order, which need not match the order they were
      // read. Null values are written as JSON null.
      for (Map.Entry<String, String> entry1 : lcparam.entrySet()) {
        jsonGenerator.writeFieldName(entry1.getKey().toString());
        if (entry1.getValue() != null) {
          jsonGenerator.writeString(entry1.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    String lcpic = object.pic;
    if (lcpic != null) {
      jsonGenerator.writeStringField("pic", lcpic);
    }
    // proportion is a primitive, so it is always written, as 0.0 when never set. The visible field
    // has no JSON name and is neither read nor written.
    jsonGenerator.writeNumberField("proportion", object.proportion);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
