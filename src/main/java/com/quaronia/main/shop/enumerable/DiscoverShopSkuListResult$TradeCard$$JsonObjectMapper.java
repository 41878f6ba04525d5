/*
 * Maps TradeCard, one trade-dynamic block, to and from JSON. parseField fills the item list
 * through the shared TradeCardItem mapper and reads tips and name as strings. It turns the type
 * key's string into a TradeType through the static TradeTypeConverter. serialize writes the same
 * fields back, the items array first and type last through the same converter.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

public final class DiscoverShopSkuListResult$TradeCard$$JsonObjectMapper extends JsonMapper<DiscoverShopSkuListResult.TradeCard> {
  /**
   * One converter instance is shared by parse and serialize; TradeTypeConverter has no fields, so
   * sharing it across calls carries no state.
   */
  protected static final com.quaronia.main.shop.enumerable.DiscoverShopSkuListResult.TradeTypeConverter typeConverter = new com.quaronia.main.shop.enumerable.DiscoverShopSkuListResult.TradeTypeConverter();
  private static final JsonMapper<DiscoverShopSkuListResult.TradeCardItem> COM_NICE_MAIN_SHOP_ENUMERABLE_DISCOVERSHOPSKULISTRESULT_TRADECARDITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverShopSkuListResult.TradeCardItem.class);

  @Override
  public DiscoverShopSkuListResult.TradeCard parse(JsonParser jsonParser) throws IOException {
    DiscoverShopSkuListResult.TradeCard instance = new DiscoverShopSkuListResult.TradeCard();
    // Moves a fresh parser onto its first token; an already positioned parser is left alone.
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null, which the enclosing list then stores as a null entry.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.currentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DiscoverShopSkuListResult.TradeCard instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A missing list key leaves items at its default null, and a non-array value sets it to
      // null; each element is parsed in order until END_ARRAY.
      if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
        ArrayList<DiscoverShopSkuListResult.TradeCardItem> list = new ArrayList<DiscoverShopSkuListResult.TradeCardItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DiscoverShopSkuListResult.TradeCardItem item = COM_NICE_MAIN_SHOP_ENUMERABLE_DISCOVERSHOPSKULISTRESULT_TRADECARDITEM__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.items = list;
      } else {
        instance.items = null;
      }
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // The converter reads the value as a string and maps it through TradeType.fromWireValue; an
      // unrecognised string yields null rather than an error.
      instance.type = typeConverter.parse(jsonParser);
    }
  }

  @Override
  public void serialize(DiscoverShopSkuListResult.TradeCard object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<DiscoverShopSkuListResult.TradeCardItem> list = object.items;
    if (list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (DiscoverShopSkuListResult.TradeCardItem setValue : list) {
        // Null items are skipped, so only real items reach the array.
        if (setValue != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_DISCOVERSHOPSKULISTRESULT_TRADECARDITEM__JSONOBJECTMAPPER.serialize(setValue, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    // The type field is handed to the converter along with its JSON key, and the converter writes
    // it through convertToString.
    typeConverter.serialize(object.type, "type", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
