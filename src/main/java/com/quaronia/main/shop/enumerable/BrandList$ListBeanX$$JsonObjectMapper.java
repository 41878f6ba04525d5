/*
 * Reads and writes one group of the brand list: a "key" string plus a "list" array of brand
 * entries, each handled by the ListBean mapper. There is no parent mapper here, so keys other than
 * these two are ignored and parse skips their values.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BrandList$ListBeanX$$JsonObjectMapper extends JsonMapper<BrandList.ListBeanX> {
  private static final JsonMapper<BrandList.ListBeanX.ListBean> LIST_BEAN_JSONOBJECTMAPPER = LoganSquare.mapperFor(BrandList.ListBeanX.ListBean.class);

  @Override
  public BrandList.ListBeanX parse(JsonParser jsonParser) throws IOException {
    BrandList.ListBeanX instance = new BrandList.ListBeanX();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a null array element, gives a null group.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Without this skip, an ignored object or array value would be read as further keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BrandList.ListBeanX instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("key".equals(fieldName)) {
      // getValueAsString turns numbers and booleans into text, so "key": 1 becomes "1". JSON null,
      // objects and arrays give null.
      instance.setKey(jsonParser.getValueAsString(null));
    } else if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BrandList.ListBeanX.ListBean> collection1 = new ArrayList<BrandList.ListBeanX.ListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BrandList.ListBeanX.ListBean mapped1 = LIST_BEAN_JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.setList(collection1);
      } else {
        // Any non-array value, JSON null included, leaves the list null.
        instance.setList(null);
      }
    }
  }

  @Override
  public void serialize(BrandList.ListBeanX object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getKey() != null) {
      jsonGenerator.writeStringField("key", object.getKey());
    }

    List<BrandList.ListBeanX.ListBean> list = object.getList();
    if (list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();

      // Null entries, which parse adds for non-object elements, are left out here, so a round trip
      // can shorten the array.
      for (BrandList.ListBeanX.ListBean element : list) {
        if (element != null) {
          LIST_BEAN_JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
