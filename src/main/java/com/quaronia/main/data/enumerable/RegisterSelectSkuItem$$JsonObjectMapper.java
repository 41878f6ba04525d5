/*
 * Maps one goods item to and from JSON, with "id" as a long and "cover", "name", "price" and "sku"
 * as strings. The item's isSelected field has no key here, so it is neither read nor written.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RegisterSelectSkuItem$$JsonObjectMapper extends JsonMapper<RegisterSelectSkuItem> {
  @Override
  public RegisterSelectSkuItem parse(JsonParser jsonParser) throws IOException {
    RegisterSelectSkuItem instance = new RegisterSelectSkuItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null element in "goods_list" comes back from here as null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a scalar value this does nothing; it matters only for nested values under unknown
      // keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RegisterSelectSkuItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // A numeric string such as "12" becomes 12, while null or unreadable text gives 0.
      instance.id = jsonParser.getValueAsLong();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // Price stays text, so a JSON number 9.9 is stored as "9.9".
      instance.price = jsonParser.getValueAsString(null);
    } else if ("sku".equals(fieldName)) {
      instance.sku = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RegisterSelectSkuItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Each string field is written only when it is non-null.
    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }
    // Always written, so an item without an id is emitted with "id": 0.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.sku != null) {
      jsonGenerator.writeStringField("sku", object.sku);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
