/*
 * Reads and writes BatchPurchase JSON. parseField maps the key "enable" to the enabled field
 * through the shared YesNoConverter, reads limit as an int and the two tips as strings, and builds
 * priceList by handing each array element to the PriceItem mapper. parse skips any key it does not
 * know. serialize always writes enable and limit, writes the strings only when they are not null,
 * and writes the price list element by element.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BatchPurchase$$JsonObjectMapper extends JsonMapper<BatchPurchase> {
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  /**
   * Fetched once from LoganSquare and reused for each element, both when parsing and when
   * serializing.
   */
  private static final JsonMapper<BatchPurchase.PriceItem> priceItemMapper = LoganSquare.mapperFor(BatchPurchase.PriceItem.class);

  @Override
  public BatchPurchase parse(JsonParser jsonParser) throws IOException {
    BatchPurchase instance = new BatchPurchase();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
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
  public void parseField(BatchPurchase instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("enable".equals(fieldName)) {
      // The JSON key is "enable" while the field is named enabled. The converter's Boolean is
      // unboxed into the primitive field.
      instance.enabled = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("limit".equals(fieldName)) {
      instance.limit = jsonParser.getValueAsInt();
    } else if ("limit_tip".equals(fieldName)) {
      instance.limitTip = jsonParser.getValueAsString(null);
    } else if ("price_list".equals(fieldName)) {
      // Only an array builds a list, so an empty list appears only for []. Null or any other value
      // sets priceList to null. Elements that the PriceItem mapper returns as null are kept in the
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<BatchPurchase.PriceItem> list = new ArrayList<BatchPurchase.PriceItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BatchPurchase.PriceItem item = priceItemMapper.parse(jsonParser);
          list.add(item);
        }
        instance.priceList = list;
      } else {
        instance.priceList = null;
      }
    } else if ("tip".equals(fieldName)) {
      instance.tip = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchPurchase object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // true tells the converter to write the field name before its value.
    yesNoConverter.serialize(object.enabled, "enable", true, jsonGenerator);
    jsonGenerator.writeNumberField("limit", object.limit);
    if (object.limitTip != null) {
      jsonGenerator.writeStringField("limit_tip", object.limitTip);
    }
    List<BatchPurchase.PriceItem> lstpriceList = object.priceList;
    if (lstpriceList != null) {
      jsonGenerator.writeFieldName("price_list");
      jsonGenerator.writeStartArray();
      // Null elements are dropped here, so a list such as [item, null] serializes as a one-element
      // array.
      for (BatchPurchase.PriceItem element : lstpriceList) {
        if (element != null) {
          priceItemMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.tip != null) {
      jsonGenerator.writeStringField("tip", object.tip);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
