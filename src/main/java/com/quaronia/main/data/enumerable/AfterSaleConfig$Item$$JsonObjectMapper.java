/*
 * Maps Item, which holds three text keys and a times array of strings, between JSON and the model.
 * parse walks the object and parseField reads each key. serialize writes the fields that are not
 * null, and writes the times array without its null entries.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AfterSaleConfig$Item$$JsonObjectMapper extends JsonMapper<AfterSaleConfig.Item> {

  @Override
  public AfterSaleConfig.Item parse(JsonParser jsonParser) throws IOException {
    AfterSaleConfig.Item instance = new AfterSaleConfig.Item();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object values give null, and arrays are skipped whole.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips object or array values of unknown keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AfterSaleConfig.Item instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("times".equals(fieldName)) {
      // Only an array fills times, and anything else sets it to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Scalar elements are read as text, so 5 becomes "5" and a JSON null becomes a null
          // entry.
          String item1 = (jsonParser.getValueAsString(null));
          collection1.add(item1);
        }
        instance.times = collection1;
      } else {
        instance.times = null;
      }
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("val".equals(fieldName)) {
      instance.val = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AfterSaleConfig.Item object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    List<String> ltimes = object.times;
    if (ltimes != null) {
      jsonGenerator.writeFieldName("times");
      jsonGenerator.writeStartArray();

      for (String element : ltimes) {
        // Null entries are not written, so ["a",null] comes back out as ["a"].
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.val != null) {
      jsonGenerator.writeStringField("val", object.val);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
