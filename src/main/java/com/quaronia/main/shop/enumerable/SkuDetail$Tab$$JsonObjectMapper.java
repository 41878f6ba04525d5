/*
 * Maps SkuDetail.Tab to and from JSON. parse checks for an object and hands each key to
 * parseField, which reads count, empty_desc and title as text and reads name through
 * SkuDetail.TabNameConverter. serialize writes the text fields only when they are not null and
 * passes name to the same converter on every call.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDetail$Tab$$JsonObjectMapper extends JsonMapper<SkuDetail.Tab> {
  /**
   * One converter instance both reads and writes the name field.
   */
  protected static final SkuDetail.TabNameConverter tabNameConverter = new SkuDetail.TabNameConverter();

  @Override
  public SkuDetail.Tab parse(JsonParser jsonParser) throws IOException {
    SkuDetail.Tab instance = new SkuDetail.Tab();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value that is not an object is skipped and gives null.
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
  public void parseField(SkuDetail.Tab instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("count".equals(fieldName)) {
      // count is held as text: a JSON number 5 becomes "5" and is written back as the string "5",
      // not as a number.
      instance.count = jsonParser.getValueAsString(null);
    } else if ("empty_desc".equals(fieldName)) {
      instance.emptyDesc = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      // name goes through the converter instead of getValueAsString, so its value is whatever
      // TabNameConverter produces.
      instance.name = tabNameConverter.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDetail.Tab object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.count != null) {
      jsonGenerator.writeStringField("count", object.count);
    }

    if (object.emptyDesc != null) {
      jsonGenerator.writeStringField("empty_desc", object.emptyDesc);
    }

    // Called even when name is null, so the converter decides what, if anything, is written for
    // it.
    tabNameConverter.serialize(object.name, "name", true, jsonGenerator);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
