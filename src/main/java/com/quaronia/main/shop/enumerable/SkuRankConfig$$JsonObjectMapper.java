/*
 * Converts SkuRankConfig to and from JSON on Jackson's streaming tokens, as a LoganSquare
 * JsonMapper. parse steps through one JSON object and passes each value to parseField, which fills
 * divides, selects and tabs by handing each array element to the DivideItem or Channel mapper.
 * serialize writes the same keys back, leaving out any field that is null. The two nested mappers
 * are looked up once, in static fields, and every call shares them.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class SkuRankConfig$$JsonObjectMapper extends JsonMapper<SkuRankConfig> {
  /**
   * One Channel mapper serves both the "select" and "tab" arrays, because both hold Channel
   * elements.
   */
  private static final JsonMapper<SkuRankConfig.Channel> channelMapper = LoganSquare.mapperFor(SkuRankConfig.Channel.class);
  private static final JsonMapper<SkuRankConfig.DivideItem> divideItemMapper = LoganSquare.mapperFor(SkuRankConfig.DivideItem.class);

  @Override
  public SkuRankConfig parse(JsonParser jsonParser) throws IOException {
    SkuRankConfig instance = new SkuRankConfig();
    // A fresh parser has no current token yet, so it is moved to the first one. A parser already
    // placed on a value, for example by a parent mapper's array loop, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object yields null instead of an empty instance. For example,
    // "divide": [null] puts a null element in the list, because the element's token is VALUE_NULL.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // On each pass the current token is a field name, and the nextToken call below moves onto that
    // field's value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField ignored an unknown key whose value is an object or array, this skips to the
      // matching closing token so the loop resumes at the next field name. It does nothing for
      // scalars and for arrays parseField already read to END_ARRAY.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuRankConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("divide".equals(fieldName)) {
      // Only a JSON array produces a list, and an empty array gives an empty list. A null, a
      // string or a lone object sets divides to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuRankConfig.DivideItem> collection1 = new ArrayList<SkuRankConfig.DivideItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuRankConfig.DivideItem item1 = SkuRankConfig$$JsonObjectMapper.divideItemMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.divides = collection1;
      } else {
        instance.divides = null;
      }
    } else if ("divide_title".equals(fieldName)) {
      // Gives null for a JSON null or for an object or array value; numbers and booleans come back
      // as their text.
      instance.divideTitle = jsonParser.getValueAsString(null);
    } else if ("select".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuRankConfig.Channel> collection0 = new ArrayList<SkuRankConfig.Channel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuRankConfig.Channel item0 = SkuRankConfig$$JsonObjectMapper.channelMapper.parse(jsonParser);
          collection0.add(item0);
        }
        instance.selects = collection0;
      } else {
        instance.selects = null;
      }
    } else if ("tab".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuRankConfig.Channel> collection2 = new ArrayList<SkuRankConfig.Channel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuRankConfig.Channel item2 = SkuRankConfig$$JsonObjectMapper.channelMapper.parse(jsonParser);
          collection2.add(item2);
        }
        instance.tabs = collection2;
      } else {
        instance.tabs = null;
      }
    }
  }

  @Override
  public void serialize(SkuRankConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list leaves the "divide" key out entirely, while an empty list writes "divide": [].
    if (object.divides != null) {
      Iterator<SkuRankConfig.DivideItem> iterator1 = object.divides.iterator();
      jsonGenerator.writeFieldName("divide");
      jsonGenerator.writeStartArray();
      while (iterator1.hasNext()) {
        SkuRankConfig.DivideItem object2 = iterator1.next();
        // Null elements are dropped, so a list holding [a, null] is written with one element. A
        // parsed [null] is written back as [].
        if (object2 != null) {
          SkuRankConfig$$JsonObjectMapper.divideItemMapper.serialize(object2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.divideTitle != null) {
      jsonGenerator.writeStringField("divide_title", object.divideTitle);
    }
    if (object.selects != null) {
      Iterator<SkuRankConfig.Channel> iterator0 = object.selects.iterator();
      jsonGenerator.writeFieldName("select");
      jsonGenerator.writeStartArray();
      while (iterator0.hasNext()) {
        SkuRankConfig.Channel object0 = iterator0.next();
        if (object0 != null) {
          SkuRankConfig$$JsonObjectMapper.channelMapper.serialize(object0, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.tabs != null) {
      Iterator<SkuRankConfig.Channel> iterator2 = object.tabs.iterator();
      jsonGenerator.writeFieldName("tab");
      jsonGenerator.writeStartArray();
      while (iterator2.hasNext()) {
        SkuRankConfig.Channel object1 = iterator2.next();
        if (object1 != null) {
          SkuRankConfig$$JsonObjectMapper.channelMapper.serialize(object1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
