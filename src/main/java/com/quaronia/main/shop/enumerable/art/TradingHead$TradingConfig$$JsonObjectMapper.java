package com.quaronia.main.shop.enumerable.art;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes the three config strings. Any other key is ignored.
 */
public final class TradingHead$TradingConfig$$JsonObjectMapper extends JsonMapper<TradingHead.TradingConfig> {
  @Override
  public TradingHead.TradingConfig parse(JsonParser jsonParser) throws IOException {
    TradingHead.TradingConfig instance = new TradingHead.TradingConfig();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Non-object input gives null, which TradingHead stores as its tradingConfig.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(TradingHead.TradingConfig instance, String fieldName,
                         JsonParser jsonParser) throws IOException {
    // Each key overwrites its field. If a key repeats, the last value wins.
    if ("nav_title".equals(fieldName)) {
      instance.navTitle = jsonParser.C0(null);
    } else if ("trading_icon".equals(fieldName)) {
      instance.tradingIcon = jsonParser.C0(null);
    } else if ("trading_title".equals(fieldName)) {
      instance.tradingTitle = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(TradingHead.TradingConfig object, JsonGenerator generator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.j1();
    }

    // Null strings are omitted rather than written as JSON null, so a missing key stays missing
    // after serializing.
    String value1 = object.navTitle;
    if (value1 != null) {
      generator.q1("nav_title", value1);
    }

    String value2 = object.tradingIcon;
    if (value2 != null) {
      generator.q1("trading_icon", value2);
    }

    String value3 = object.tradingTitle;
    if (value3 != null) {
      generator.q1("trading_title", value3);
    }
    // With writeStartAndEnd false, only the fields are written, for embedding in an object opened
    // by the caller.
    if (writeStartAndEnd) {
      generator.u0();
    }
  }
}
