/*
 * Streams RedEnvelopeConfig to and from JSON: one yes/no switch read through YesNoConverter, plus
 * coin bounds, count bounds and a send delay as ints. parse walks the keys of one object and lets
 * parseField fill the field each key matches; unknown keys are stepped over.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class RedEnvelopeConfig$$JsonObjectMapper extends JsonMapper<RedEnvelopeConfig> {
  /**
   * A single converter instance serves both reading and writing of is_open.
   */
  protected static final YesNoConverter YESNOCONVERTER = new YesNoConverter();

  @Override
  public RedEnvelopeConfig parse(JsonParser jsonParser) throws IOException {
    RedEnvelopeConfig instance = new RedEnvelopeConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as null, is skipped and gives null instead of a config.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each value passes over any object or array left unread by parseField.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RedEnvelopeConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_open".equals(fieldName)) {
      // The converter yields a Boolean, which is unboxed into the primitive field.
      instance.enabled = YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("min_coin".equals(fieldName)) {
      // Values pass through unchecked, so min_coin 50 with max_coin 10 is stored as is.
      instance.minCoin = jsonParser.getValueAsInt();
    } else if ("max_coin".equals(fieldName)) {
      instance.maxCoin = jsonParser.getValueAsInt();
    } else if ("min_num".equals(fieldName)) {
      instance.minNum = jsonParser.getValueAsInt();
    } else if ("max_num".equals(fieldName)) {
      instance.maxNum = jsonParser.getValueAsInt();
    } else if ("send_delay".equals(fieldName)) {
      instance.sendDelay = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(RedEnvelopeConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The converter writes the is_open key and its value itself, instead of going through
    // writeNumberField.
    YESNOCONVERTER.serialize(object.enabled, "is_open", true, jsonGenerator);
    // Every number is written even when it is zero.
    jsonGenerator.writeNumberField("min_coin", object.minCoin);
    jsonGenerator.writeNumberField("max_coin", object.maxCoin);
    jsonGenerator.writeNumberField("min_num", object.minNum);
    jsonGenerator.writeNumberField("max_num", object.maxNum);
    jsonGenerator.writeNumberField("send_delay", object.sendDelay);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
