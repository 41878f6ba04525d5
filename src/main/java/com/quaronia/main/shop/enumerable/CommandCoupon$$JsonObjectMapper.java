package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Only the tips key is read. Any other key is ignored by parseField without error.
 */
public final class CommandCoupon$$JsonObjectMapper extends JsonMapper<CommandCoupon> {
  @Override
  public CommandCoupon parse(JsonParser parser) throws IOException {
    CommandCoupon instance = new CommandCoupon();
    if (parser.Q() == null) {
      parser.T0();
    }
    if (parser.Q() != JsonToken.START_OBJECT) {
      parser.p1();
      return null;
    }
    while (parser.T0() != JsonToken.END_OBJECT) {
      String fieldName = parser.P();
      parser.T0();
      parseField(instance, fieldName, parser);
      parser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(CommandCoupon instance, String fieldName, JsonParser parser) throws IOException {
    if ("tips".equals(fieldName)) {
      // Goes through setTips because the field is private.
      instance.setTips(parser.C0(null));
    }
  }

  @Override
  public void serialize(CommandCoupon object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.j1();
    }

    // tips is left out of the output when it is null.
    if (object.getTips() != null) {
      generator.writeStringField("tips", object.getTips());
    }
    if (writeStartAndEnd) {
      generator.u0();
    }
  }
}
