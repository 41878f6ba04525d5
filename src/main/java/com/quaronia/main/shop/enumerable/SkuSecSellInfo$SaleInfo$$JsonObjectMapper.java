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

/**
 * Keys other than the nine handled ones are ignored; there is no parent mapper.
 */
public final class SkuSecSellInfo$SaleInfo$$JsonObjectMapper extends JsonMapper<SkuSecSellInfo.SaleInfo> {
  @Override
  public SkuSecSellInfo.SaleInfo parse(JsonParser jsonParser) throws IOException {
    SkuSecSellInfo.SaleInfo instance = new SkuSecSellInfo.SaleInfo();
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
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(SkuSecSellInfo.SaleInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      instance.content = jsonParser.C0(null);
    } else if ("defect".equals(fieldName)) {
      // A non-array defect value sets defects to null. Each array element is stored as read, so
      // the list may contain nulls.
      if (jsonParser.Q() == JsonToken.START_ARRAY) {
        ArrayList<String> defects = new ArrayList<String>();
        while (jsonParser.T0() != JsonToken.END_ARRAY) {
          String defect = jsonParser.C0(null);
          defects.add(defect);
        }
        instance.defects = defects;
      } else {
        instance.defects = null;
      }
    } else if ("defect_diy".equals(fieldName)) {
      // A non-object defect_diy value sets the map to null. Inside it, a JSON null value is kept
      // as a key with a null value, and a repeated key keeps its last value.
      if (jsonParser.Q() == JsonToken.START_OBJECT) {
        HashMap<String, String> defectDiy = new HashMap<String, String>();
        while (jsonParser.T0() != JsonToken.END_OBJECT) {
          String key = jsonParser.n0();
          String value = null;
          jsonParser.T0();
          if (jsonParser.Q() == JsonToken.VALUE_NULL) {
            defectDiy.put(key, null);
          } else {
            value = jsonParser.C0(null);
            defectDiy.put(key, value);
          }
        }
        instance.defectDiy = defectDiy;
      } else {
        instance.defectDiy = null;
      }
    } else if ("goods_name".equals(fieldName)) {
      instance.goodsName = jsonParser.C0(null);
    } else if ("goods_id".equals(fieldName)) {
      instance.goodsId = jsonParser.C0(null);
    } else if ("is_new".equals(fieldName)) {
      instance.isNew = jsonParser.C0(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.C0(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.C0(null);
    } else if ("size_id".equals(fieldName)) {
      instance.sizeId = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(SkuSecSellInfo.SaleInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    if (object.content != null) {
      jsonGenerator.q1("content", object.content);
    }
    List<String> defects = object.defects;
    if (defects != null) {
      jsonGenerator.x0("defect");
      jsonGenerator.f1();
      for (String defect : defects) {
        // Null strings are skipped, so the written array can be shorter than the list.
        if (defect != null) {
          jsonGenerator.o1(defect);
        }
      }
      jsonGenerator.t0();
    }
    Map<String, String> defectDiy = object.defectDiy;
    if (defectDiy != null) {
      jsonGenerator.x0("defect_diy");
      jsonGenerator.j1();
      // HashMap iteration order applies, so keys need not come out in the order they were parsed.
      for (Map.Entry<String, String> entry : defectDiy.entrySet()) {
        jsonGenerator.x0(entry.getKey().toString());
        if (entry.getValue() != null) {
          jsonGenerator.o1(entry.getValue());
        }
      }
      jsonGenerator.u0();
    }
    if (object.goodsName != null) {
      jsonGenerator.q1("goods_name", object.goodsName);
    }
    if (object.goodsId != null) {
      jsonGenerator.q1("goods_id", object.goodsId);
    }
    if (object.isNew != null) {
      jsonGenerator.q1("is_new", object.isNew);
    }
    if (object.price != null) {
      jsonGenerator.q1("price", object.price);
    }
    if (object.size != null) {
      jsonGenerator.q1("size", object.size);
    }
    if (object.sizeId != null) {
      jsonGenerator.q1("size_id", object.sizeId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
