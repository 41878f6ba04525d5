/*
 * Maps the product summary inside an order message, four string keys, between JSON and
 * OrderMessageListData.Good.GoodInfo. parse loops over the object's keys and lets parseField keep
 * cover, id, name and size while other keys are passed over. serialize writes the non-null fields
 * back in alphabetical key order.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OrderMessageListData$Good$GoodInfo$$JsonObjectMapper extends JsonMapper<OrderMessageListData.Good.GoodInfo> {
  @Override
  public OrderMessageListData.Good.GoodInfo parse(JsonParser jsonParser) throws IOException {
    OrderMessageListData.Good.GoodInfo instance = new OrderMessageListData.Good.GoodInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for non-object input, which leaves goodsInfo null in the Good being parsed.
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
  public void parseField(OrderMessageListData.Good.GoodInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // JSON "id" lands in infoId. A numeric id such as 42 is stored as "42", and null or
      // structured values give null.
      instance.infoId = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(OrderMessageListData.Good.GoodInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    String lcover = object.cover;
    // A null field writes no key, so parsing the output back leaves that field null again.
    if (lcover != null) {
      jsonGenerator.writeStringField("cover", lcover);
    }
    
    String linfoId = object.infoId;
    if (linfoId != null) {
      jsonGenerator.writeStringField("id", linfoId);
    }
    
    String lname = object.name;
    if (lname != null) {
      jsonGenerator.writeStringField("name", lname);
    }
    
    String lsize = object.size;
    if (lsize != null) {
      jsonGenerator.writeStringField("size", lsize);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
