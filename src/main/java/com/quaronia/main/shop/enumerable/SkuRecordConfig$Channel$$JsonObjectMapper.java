/*
 * Reads and writes SkuRecordConfig.Channel as JSON. parse steps through one object and passes each
 * field to parseField, which stores scalar values as strings and the param object as a string map.
 * serialize writes the non-null fields back, with the map under the JSON name param.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class SkuRecordConfig$Channel$$JsonObjectMapper extends JsonMapper<SkuRecordConfig.Channel> {
  @Override
  public SkuRecordConfig.Channel parse(JsonParser jsonParser) throws IOException {
    SkuRecordConfig.Channel instance = new SkuRecordConfig.Channel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as an array or null, gives a null Channel, which then sits as a
    // null entry in the caller's api_list.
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
  public void parseField(SkuRecordConfig.Channel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every scalar field goes through getValueAsString(null), so a JSON number such as 5 for num
    // is stored as the text "5".
    if ("api".equals(fieldName)) {
      instance.api = jsonParser.getValueAsString(null);
    } else if ("empty_tip".equals(fieldName)) {
      instance.emptyTip = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("less_tip".equals(fieldName)) {
      instance.lessTip = jsonParser.getValueAsString(null);
    } else if ("num".equals(fieldName)) {
      instance.num = jsonParser.getValueAsString(null);
    } else if ("param".equals(fieldName)) {
      // Any value that is not an object, including null, leaves params null rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> map = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // Inside the map loop the current token is the FIELD_NAME, so getText gives the key.
          String key = jsonParser.getText();
          jsonParser.nextToken();
          // Explicit JSON nulls are kept as keys mapped to null rather than dropped, and serialize
          // writes them back as null.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map.put(key, null);
          } else {
            // Numbers and booleans become their text, e.g. true is stored as "true".
            String value = jsonParser.getValueAsString(null);
            map.put(key, value);
          }
        }
        instance.params = map;
      } else {
        instance.params = null;
      }
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuRecordConfig.Channel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lapi = object.api;
    if (lapi != null) {
      jsonGenerator.writeStringField("api", lapi);
    }
    String lemptyTip = object.emptyTip;
    if (lemptyTip != null) {
      jsonGenerator.writeStringField("empty_tip", lemptyTip);
    }
    String ltype = object.type;
    if (ltype != null) {
      jsonGenerator.writeStringField("type", ltype);
    }
    String llessTip = object.lessTip;
    if (llessTip != null) {
      jsonGenerator.writeStringField("less_tip", llessTip);
    }
    String lnum = object.num;
    if (lnum != null) {
      jsonGenerator.writeStringField("num", lnum);
    }
    Map<String, String> lparams = object.params;
    if (lparams != null) {
      jsonGenerator.writeFieldName("param");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry : lparams.entrySet()) {
        // Keys come out in the HashMap's own iteration order, not the order they were read in.
        jsonGenerator.writeFieldName((entry.getKey()).toString());
        if (entry.getValue() != null) {
          jsonGenerator.writeString(entry.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    String ltext = object.text;
    if (ltext != null) {
      jsonGenerator.writeStringField("text", ltext);
    }
    // Closes only the object opened above; the param object was closed by its own writeEndObject.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
