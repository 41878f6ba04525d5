/*
 * Reads and writes one tab entry, mapping "name" and "type" to strings. Any other key is ignored
 * and its value skipped, and null fields are left out when writing.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MySaleListConfig$StockTabBean$$JsonObjectMapper extends JsonMapper<MySaleListConfig.StockTabBean> {
  @Override
  public MySaleListConfig.StockTabBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    MySaleListConfig.StockTabBean instance = new MySaleListConfig.StockTabBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a null entry in tab_list, returns null, which the list parser
    // keeps as a null element.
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
  public void parseField(MySaleListConfig.StockTabBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      // Numbers and booleans become their text, e.g. 1 gives "1"; a JSON null leaves the field
      // null.
      instance.name = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MySaleListConfig.StockTabBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
