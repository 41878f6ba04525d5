/*
 * Maps one element of the price "list", an ItemInfo, to and from a JSON object. parse positions
 * the parser on the object and feeds each key to parseField. parseField fills five string fields
 * and hands "diff_price_item" to the DiffPriceItem mapper held in a static field. serialize writes
 * the same keys in alphabetical order, nests the DiffPriceItem as its own object, and leaves out
 * every null field.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GoatQueryPriceData$ItemInfo$$JsonObjectMapper extends JsonMapper<GoatQueryPriceData.ItemInfo> {
  private static final JsonMapper<GoatQueryPriceData.DiffPriceItem> COM_NICE_MAIN_DATA_ENUMERABLE_GOATQUERYPRICEDATA_DIFFPRICEITEM__JSONOBJECTMAPPER =
      LoganSquare.mapperFor(GoatQueryPriceData.DiffPriceItem.class);

  @Override
  public GoatQueryPriceData.ItemInfo parse(JsonParser jsonParser) throws IOException {
    GoatQueryPriceData.ItemInfo instance = new GoatQueryPriceData.ItemInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returning null here is what turns a non-object element of the "list" array into a null
      // entry in GoatQueryPriceData.list.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a nested "diff_price_item" object the parser sits on its END_OBJECT, so this call
      // does nothing there. It matters for ignored keys whose values are objects or arrays.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GoatQueryPriceData.ItemInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("diff_price_item".equals(fieldName)) {
      // The nested parse leaves the parser on the nested object's END_OBJECT, not past it, so the
      // loop in parse reads the next key correctly.
      instance.diffPriceItem = COM_NICE_MAIN_DATA_ENUMERABLE_GOATQUERYPRICEDATA_DIFFPRICEITEM__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("goat_income".equals(fieldName)) {
      instance.goatIncome = jsonParser.getValueAsString(null);
    } else if ("nice_size".equals(fieldName)) {
      instance.niceSize = jsonParser.getValueAsString(null);
    } else if ("size_content".equals(fieldName)) {
      instance.sizeContent = jsonParser.getValueAsString(null);
    } else if ("usa_size".equals(fieldName)) {
      // Keys not matched here have no else branch and are dropped.
      instance.usaSize = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GoatQueryPriceData.ItemInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bgColor != null) {
      jsonGenerator.writeStringField("bg_color", object.bgColor);
    }
    if (object.diffPriceItem != null) {
      jsonGenerator.writeFieldName("diff_price_item");
      // Passing true makes the nested mapper open and close its own object right after the field
      // name.
      COM_NICE_MAIN_DATA_ENUMERABLE_GOATQUERYPRICEDATA_DIFFPRICEITEM__JSONOBJECTMAPPER.serialize(object.diffPriceItem, jsonGenerator, true);
    }
    if (object.goatIncome != null) {
      jsonGenerator.writeStringField("goat_income", object.goatIncome);
    }
    if (object.niceSize != null) {
      jsonGenerator.writeStringField("nice_size", object.niceSize);
    }
    if (object.sizeContent != null) {
      jsonGenerator.writeStringField("size_content", object.sizeContent);
    }
    if (object.usaSize != null) {
      jsonGenerator.writeStringField("usa_size", object.usaSize);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
