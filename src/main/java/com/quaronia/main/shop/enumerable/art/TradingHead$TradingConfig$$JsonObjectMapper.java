/*
 * Reads and writes TradingHead.TradingConfig as a flat JSON object of three strings: nav_title,
 * trading_icon and trading_title. parse loops over the field names and lets parseField store the
 * ones it knows. serialize writes back whichever of the three are not null.
 */
package com.quaronia.main.shop.enumerable.art;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TradingHead$TradingConfig$$JsonObjectMapper extends JsonMapper<TradingHead.TradingConfig> {
  @Override
  public TradingHead.TradingConfig parse(JsonParser jsonParser) throws IOException {
    TradingHead.TradingConfig instance = new TradingHead.TradingConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a JSON null for trading_config, returns null, and the
    // parent's tradingConfig stays null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField ignores unknown names, so an object or array value under such a name is skipped
      // here to keep the loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TradingHead.TradingConfig instance, String fieldName,
                         JsonParser jsonParser) throws IOException {
    if ("nav_title".equals(fieldName)) {
      // A JSON null gives null, and a number value is stored as its text.
      instance.navTitle = jsonParser.getValueAsString(null);
    } else if ("trading_icon".equals(fieldName)) {
      instance.tradingIcon = jsonParser.getValueAsString(null);
    } else if ("trading_title".equals(fieldName)) {
      instance.tradingTitle = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TradingHead.TradingConfig object, JsonGenerator generator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    String value1 = object.navTitle;
    // Null strings are omitted rather than written as JSON null, so they read back as null.
    if (value1 != null) {
      generator.writeStringField("nav_title", value1);
    }

    String value2 = object.tradingIcon;
    if (value2 != null) {
      generator.writeStringField("trading_icon", value2);
    }

    String value3 = object.tradingTitle;
    if (value3 != null) {
      generator.writeStringField("trading_title", value3);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
