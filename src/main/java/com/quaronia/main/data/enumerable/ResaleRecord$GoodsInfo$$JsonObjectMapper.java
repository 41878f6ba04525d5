/*
 * Converts a ResaleRecord.GoodsInfo to and from JSON; all six of its fields are strings under
 * snake_case keys. parse checks for an opening brace and then feeds each key and its value to
 * parseField. serialize writes each non-null field in a fixed order, and the caller decides
 * whether the braces are written.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResaleRecord$GoodsInfo$$JsonObjectMapper extends JsonMapper<ResaleRecord.GoodsInfo> {
  @Override
  public ResaleRecord.GoodsInfo parse(JsonParser jsonParser) throws IOException {
    ResaleRecord.GoodsInfo instance = new ResaleRecord.GoodsInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object returns null, and ListItem stores that result directly as
    // goodsInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the whole value of any key not listed in parseField, so unknown keys are ignored
      // rather than raising an error.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResaleRecord.GoodsInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // id is kept as text, so a numeric id such as 1001 arrives as "1001" through
      // getValueAsString.
      instance.id = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("size_content".equals(fieldName)) {
      instance.sizeContent = jsonParser.getValueAsString(null);
    } else if ("sku".equals(fieldName)) {
      instance.sku = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ResaleRecord.GoodsInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is true when this object stands alone or is a field value; passing false
    // lets a caller wrap these fields in its own object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field writes no key at all, so parsing the output leaves that field null again.
    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }
    if (object.sizeContent != null) {
      jsonGenerator.writeStringField("size_content", object.sizeContent);
    }
    if (object.sku != null) {
      jsonGenerator.writeStringField("sku", object.sku);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
