/*
 * Converts DealProductAdInfo.ProductInfo to and from JSON: a product id, a title, a price and four
 * cover picture URLs. parse walks one object and sends each key to parseField. serialize writes
 * the string fields only when they are non-null, and writes price every time.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DealProductAdInfo$ProductInfo$$JsonObjectMapper extends JsonMapper<DealProductAdInfo.ProductInfo> {
  @Override
  public DealProductAdInfo.ProductInfo parse(JsonParser jsonParser) throws IOException {
    DealProductAdInfo.ProductInfo instance = new DealProductAdInfo.ProductInfo();
    // An unstarted parser is advanced once onto the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped and gives null instead of a ProductInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After parseField reads each value, skipChildren moves past any nested value under an unknown
    // key.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DealProductAdInfo.ProductInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pic_cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("pic_cover_1080".equals(fieldName)) {
      instance.cover1080 = jsonParser.getValueAsString(null);
    } else if ("pic_cover_210".equals(fieldName)) {
      instance.cover210 = jsonParser.getValueAsString(null);
    } else if ("pic_cover_640".equals(fieldName)) {
      instance.cover640 = jsonParser.getValueAsString(null);
    } else if ("pid".equals(fieldName)) {
      // pid is read as a string, so a numeric pid such as 42 is stored as "42".
      instance.pid = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // getValueAsDouble gives 0.0 for a value it cannot convert. A string such as "9.5" is
      // converted to 9.5.
      instance.price = jsonParser.getValueAsDouble();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DealProductAdInfo.ProductInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.cover != null) {
      jsonGenerator.writeStringField("pic_cover", object.cover);
    }
    if (object.cover1080 != null) {
      jsonGenerator.writeStringField("pic_cover_1080", object.cover1080);
    }
    if (object.cover210 != null) {
      jsonGenerator.writeStringField("pic_cover_210", object.cover210);
    }
    if (object.cover640 != null) {
      jsonGenerator.writeStringField("pic_cover_640", object.cover640);
    }
    if (object.pid != null) {
      jsonGenerator.writeStringField("pid", object.pid);
    }
    // price is a primitive double with no null state, so it is always written. An object that
    // never had a price set goes out as "price":0.0.
    jsonGenerator.writeNumberField("price", object.price);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
