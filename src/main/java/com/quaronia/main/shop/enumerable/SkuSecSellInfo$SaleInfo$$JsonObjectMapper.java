/*
 * Converts SkuSecSellInfo.SaleInfo between JSON and its Java fields with LoganSquare. parse checks
 * for an object and passes each key's value to parseField. Scalar keys become strings, defect
 * becomes a list of strings, and defect_diy becomes a string-to-string map. serialize writes those
 * fields back and omits the null ones, writing defect as an array and defect_diy as a nested
 * object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SkuSecSellInfo$SaleInfo$$JsonObjectMapper extends JsonMapper<SkuSecSellInfo.SaleInfo> {
  @Override
  public SkuSecSellInfo.SaleInfo parse(JsonParser jsonParser) throws IOException {
    SkuSecSellInfo.SaleInfo instance = new SkuSecSellInfo.SaleInfo();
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
  public void parseField(SkuSecSellInfo.SaleInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("defect".equals(fieldName)) {
      // Only an array builds the list; a JSON null or any other token leaves defects null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> defects = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is read as text, so the number 3 becomes "3" and a JSON null becomes a
          // null entry in the list.
          String defect = jsonParser.getValueAsString(null);
          defects.add(defect);
        }
        instance.defects = defects;
      } else {
        instance.defects = null;
      }
    } else if ("defect_diy".equals(fieldName)) {
      // Only an object builds the map. For {"a":"x","b":null}, the result maps a to "x" and b to
      // null.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> defectDiy = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // On a FIELD_NAME token, getText returns the key itself; the following nextToken moves
          // onto its value.
          String key = jsonParser.getText();
          String value = null;
          jsonParser.nextToken();
          // An explicit JSON null is kept as a present key with a null value rather than dropped,
          // so serialize can write it back as null.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            defectDiy.put(key, null);
          } else {
            value = jsonParser.getValueAsString(null);
            defectDiy.put(key, value);
          }
        }
        instance.defectDiy = defectDiy;
      } else {
        instance.defectDiy = null;
      }
    } else if ("goods_name".equals(fieldName)) {
      instance.goodsName = jsonParser.getValueAsString(null);
    } else if ("goods_id".equals(fieldName)) {
      // Ids, is_new, price and size are all stored as strings, so a numeric JSON value such as 199
      // is kept as "199".
      instance.goodsId = jsonParser.getValueAsString(null);
    } else if ("is_new".equals(fieldName)) {
      instance.isNew = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("size_id".equals(fieldName)) {
      instance.sizeId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuSecSellInfo.SaleInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    List<String> defects = object.defects;
    if (defects != null) {
      jsonGenerator.writeFieldName("defect");
      jsonGenerator.writeStartArray();
      for (String defect : defects) {
        // Null entries are dropped on output, so ["a", null] in memory is written as ["a"].
        if (defect != null) {
          jsonGenerator.writeString(defect);
        }
      }
      jsonGenerator.writeEndArray();
    }
    Map<String, String> defectDiy = object.defectDiy;
    if (defectDiy != null) {
      jsonGenerator.writeFieldName("defect_diy");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry : defectDiy.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        // A null map value, unlike a null list element, is kept and written as a JSON null, so
        // {"b":null} survives a round trip.
        if (entry.getValue() != null) {
          jsonGenerator.writeString(entry.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (object.goodsName != null) {
      jsonGenerator.writeStringField("goods_name", object.goodsName);
    }
    if (object.goodsId != null) {
      jsonGenerator.writeStringField("goods_id", object.goodsId);
    }
    if (object.isNew != null) {
      jsonGenerator.writeStringField("is_new", object.isNew);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }
    if (object.sizeId != null) {
      jsonGenerator.writeStringField("size_id", object.sizeId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
