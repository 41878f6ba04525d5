/*
 * Reads and writes Sku.Pojo as JSON with Jackson's streaming parser and generator. parse walks one
 * object and passes each field name to parseField, which fills the matching member and ignores
 * unknown keys. serialize writes the members back under the same snake_case names. Sku itself uses
 * this mapper through LoganSquare for both its JSON form and its parcel form.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Sku$Pojo$$JsonObjectMapper extends JsonMapper<Sku.Pojo> {
  @Override
  public Sku.Pojo parse(JsonParser jsonParser) throws IOException {
    Sku.Pojo instance = new Sku.Pojo();
    // A parser with no current token is moved onto the first token; one already on an object, as
    // in a nested call, stays there.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not a JSON object gives null, and skipChildren consumes its contents.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value a field left unread, so the next token is a field name or the
      // closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Sku.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("detail_url".equals(fieldName)) {
      instance.detailUrl = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // getValueAsLong gives 0 for a value it cannot read as a number.
      instance.id = jsonParser.getValueAsLong();
    } else if ("logo".equals(fieldName)) {
      instance.logo = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("pic_x".equals(fieldName)) {
      // The position values are doubles; getValueAsDouble gives 0.0 for a value it cannot convert.
      instance.picX = jsonParser.getValueAsDouble();
    } else if ("pic_y".equals(fieldName)) {
      instance.picY = jsonParser.getValueAsDouble();
    } else if ("related_show_type".equals(fieldName)) {
      // The related show type stays a raw string here and is not turned into a ShowTypes constant.
      instance.relatedShowType = jsonParser.getValueAsString(null);
    } else if ("sku".equals(fieldName)) {
      instance.sku = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Sku.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.detailUrl != null) {
      jsonGenerator.writeStringField("detail_url", object.detailUrl);
    }
    // id, pic_x and pic_y are primitives, so they are written even when 0; null strings are left
    // out.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.logo != null) {
      jsonGenerator.writeStringField("logo", object.logo);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    jsonGenerator.writeNumberField("pic_x", object.picX);
    jsonGenerator.writeNumberField("pic_y", object.picY);
    if (object.relatedShowType != null) {
      jsonGenerator.writeStringField("related_show_type", object.relatedShowType);
    }
    if (object.sku != null) {
      jsonGenerator.writeStringField("sku", object.sku);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
