/*
 * Reads and writes ShopTag.Pojo as JSON through Jackson's streaming API. parse requires an opening
 * object, then passes each field's value token to parseField, which sets the matching property.
 * serialize writes the properties back, strings only when non-null and numbers always.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ShopTag$Pojo$$JsonObjectMapper extends JsonMapper<ShopTag.Pojo> {

  @Override
  public ShopTag.Pojo parse(JsonParser jsonParser) throws IOException {
    ShopTag.Pojo instance = new ShopTag.Pojo();
    // Advances a fresh parser to its first token so the object check below can look at it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, including JSON null, is skipped and gives null; a list mapper
    // calling this stores that null as an element.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any nested array or object that parseField did not read, such as the
      // value of an unrecognized key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShopTag.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("alias".equals(fieldName)) {
      instance.alias = jsonParser.getValueAsString((String) null);
    }
    else if ("id".equals(fieldName)) {
      // Jackson's getValueAsLong returns 0 when the value cannot be turned into a number, so a
      // null or non-numeric id reads as 0 instead of failing.
      instance.id = jsonParser.getValueAsLong();
    }
    else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    }
    else if ("picture".equals(fieldName)) {
      instance.picture = jsonParser.getValueAsString((String) null);
    }
    else if ("sense".equals(fieldName)) {
      instance.sense = jsonParser.getValueAsString((String) null);
    }
    else if ("show_num".equals(fieldName)) {
      instance.showNum = jsonParser.getValueAsLong();
    }
    else if ("tag_style".equals(fieldName)) {
      instance.tagStyle = jsonParser.getValueAsInt();
    }
    else if ("type".equals(fieldName)) {
      // With no final else, keys other than these eight are ignored.
      instance.type = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(ShopTag.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.alias != null) {
      jsonGenerator.writeStringField("alias", object.alias);
    }
    // Primitive numbers have no null state, so id, show_num and tag_style are always written, 0
    // included.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.picture != null) {
      jsonGenerator.writeStringField("picture", object.picture);
    }
    if (object.sense != null) {
      jsonGenerator.writeStringField("sense", object.sense);
    }
    jsonGenerator.writeNumberField("show_num", object.showNum);
    jsonGenerator.writeNumberField("tag_style", object.tagStyle);
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
