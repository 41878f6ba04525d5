/*
 * Reads and writes a single question item, filling id, name and link from their keys, link also
 * from link_url, and ignoring any other key.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CustomerServiceQuestionListItemBean$$JsonObjectMapper extends JsonMapper<CustomerServiceQuestionListItemBean> {
  @Override 
  public CustomerServiceQuestionListItemBean parse(JsonParser jsonParser) throws IOException {
    CustomerServiceQuestionListItemBean instance = new CustomerServiceQuestionListItemBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a non-object value, which the list mappers keep as a null list entry.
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
  public void parseField(CustomerServiceQuestionListItemBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName) || "link_url".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
  }

  @Override 
  public void serialize(CustomerServiceQuestionListItemBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Only id, link and name are written; key, which is set only through a Parcel, never appears
    // in the JSON.
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    // Output always uses the link key, so an item read from link_url is written back under link.
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
