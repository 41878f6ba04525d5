/*
 * Converts SkuShareInfo.OwnShareInfo to and from JSON with the same token loop as the outer
 * mapper. Every field is a plain string except type, which goes through a PriceChangeTypeConverter
 * in both directions. There is no parent mapper, so unknown keys are simply passed over. Parsing
 * runs no completion hook, and serialize leaves out null strings.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.PriceChangeTypeConverter;

import java.io.IOException;

public final class SkuShareInfo$OwnShareInfo$$JsonObjectMapper extends JsonMapper<SkuShareInfo.OwnShareInfo> {
  /**
   * A single converter instance is shared for reading and writing the type field.
   */
  protected static final PriceChangeTypeConverter COM_NICE_MAIN_SHOP_ENUMERABLE_SELLRATETYPECONVERTER = new PriceChangeTypeConverter();

  @Override
  public SkuShareInfo.OwnShareInfo parse(JsonParser jsonParser) throws IOException {
    SkuShareInfo.OwnShareInfo instance = new SkuShareInfo.OwnShareInfo();
    // Advances a fresh parser to its first token so the START_OBJECT check works.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null in place of this object returns null, so the outer ownShareInfo stays null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value left unread, including those of unknown keys that
      // parseField ignores, so the loop stays on field names.
      jsonParser.skipChildren();
    }
    // No post-parse step here, unlike the outer mapper; the instance is returned exactly as read.
    return instance;
  }

  /**
   * Keys that match no branch set nothing, and the fields they would fill keep their Java default
   * of null.
   */
  @Override
  public void parseField(SkuShareInfo.OwnShareInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("market_price".equals(fieldName)) {
      instance.marketPrice = jsonParser.getValueAsString(null);
    } else if ("market_price_desc".equals(fieldName)) {
      instance.marketPriceDesc = jsonParser.getValueAsString(null);
    } else if ("market_price_icon".equals(fieldName)) {
      instance.marketPriceIcon = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("price_desc".equals(fieldName)) {
      instance.priceDesc = jsonParser.getValueAsString(null);
    } else if ("price_icon".equals(fieldName)) {
      instance.priceIcon = jsonParser.getValueAsString(null);
    } else if ("profit_loss".equals(fieldName)) {
      instance.profitLoss = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // The converter reads the current value token and turns it into a PriceChangeType.
      instance.type = COM_NICE_MAIN_SHOP_ENUMERABLE_SELLRATETYPECONVERTER.parse(jsonParser);
    } else if ("type_icon".equals(fieldName)) {
      instance.typeIcon = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuShareInfo.OwnShareInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Each null string is left out rather than written as a JSON null, so a round trip keeps it
    // absent.
    if (object.marketPrice != null) {
      jsonGenerator.writeStringField("market_price", object.marketPrice);
    }
    if (object.marketPriceDesc != null) {
      jsonGenerator.writeStringField("market_price_desc", object.marketPriceDesc);
    }
    if (object.marketPriceIcon != null) {
      jsonGenerator.writeStringField("market_price_icon", object.marketPriceIcon);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.priceDesc != null) {
      jsonGenerator.writeStringField("price_desc", object.priceDesc);
    }
    if (object.priceIcon != null) {
      jsonGenerator.writeStringField("price_icon", object.priceIcon);
    }
    if (object.profitLoss != null) {
      jsonGenerator.writeStringField("profit_loss", object.profitLoss);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // Unlike the string fields there is no null check; the converter gets the key name and writes
    // the field itself, so a null type is handled there.
    COM_NICE_MAIN_SHOP_ENUMERABLE_SELLRATETYPECONVERTER.serialize(object.type, "type", true, jsonGenerator);
    if (object.typeIcon != null) {
      jsonGenerator.writeStringField("type_icon", object.typeIcon);
    }
    // Closes the object only if this call opened it, which matches the check at the start.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
