/*
 * Converts CommandCoupon to and from JSON, handling a single known field, tips, through the getter
 * and setter because the field is private. parse accepts only an object and returns null
 * otherwise. Other field names are ignored, and skipChildren in the loop steps over their nested
 * values. serialize leaves tips out when it is null, which yields an empty object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CommandCoupon$$JsonObjectMapper extends JsonMapper<CommandCoupon> {
  @Override
  public CommandCoupon parse(JsonParser parser) throws IOException {
    CommandCoupon instance = new CommandCoupon();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      parser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CommandCoupon instance, String fieldName, JsonParser parser) throws IOException {
    if ("tips".equals(fieldName)) {
      // A JSON null, an object or an array sets tips to null. A number is stored as its text.
      instance.setTips(parser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(CommandCoupon object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    if (object.getTips() != null) {
      generator.writeStringField("tips", object.getTips());
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
