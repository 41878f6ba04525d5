/*
 * Converts between JSON objects and SkuGenderInfo.Pojo using Jackson's streaming parser and
 * generator, under LoganSquare's JsonMapper contract. parse walks the object's fields one at a
 * time and hands each value to parseField, and serialize writes the fields back out; "id" and
 * "name" are the only keys it reads or writes.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuGenderInfo$Pojo$$JsonObjectMapper extends JsonMapper<SkuGenderInfo.Pojo> {
  @Override
  public SkuGenderInfo.Pojo parse(JsonParser jsonParser) throws IOException {
    SkuGenderInfo.Pojo instance = new SkuGenderInfo.Pojo();
    // A fresh parser has no current token yet, so it is advanced once; a parser that an enclosing
    // mapper has already positioned is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, is skipped whole and yields
    // null rather than an empty Pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField may leave the parser on the start of an unknown nested object or array;
      // skipChildren moves past it so the loop's next token is the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuGenderInfo.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // If "id" is absent, the field keeps its default of 0.
      instance.id = jsonParser.getValueAsLong();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuGenderInfo.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Because id is a primitive it is always written, even when it is 0.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
