/*
 * Reads and writes FaticketSalePurchaseList JSON: an array of items under "list" and a "nextkey"
 * string, plus the BaseRespData fields. parse loops over the top-level fields. parseField builds
 * the item list with the cached ItemData mapper and passes unknown keys to the base mapper.
 * serialize writes the list when it is non-null, skipping null items, then nextkey, then the base
 * fields, all in one object.
 */
package com.quaronia.main.shop.enumerable.faticket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FaticketSalePurchaseList$$JsonObjectMapper extends JsonMapper<FaticketSalePurchaseList> {
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
  /**
   * Resolved once when the class initialises and reused for every item.
   */
  private static final JsonMapper<FaticketSalePurchaseList.ItemData> itemDataMapper = LoganSquare.mapperFor(FaticketSalePurchaseList.ItemData.class);

  @Override
  public FaticketSalePurchaseList parse(JsonParser jsonParser) throws IOException {
    FaticketSalePurchaseList instance = new FaticketSalePurchaseList();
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
  public void parseField(FaticketSalePurchaseList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // Only an array becomes a list, and [] gives an empty one. A null or scalar under "list"
      // leaves itemList null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FaticketSalePurchaseList.ItemData> itemList = new ArrayList<FaticketSalePurchaseList.ItemData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A null entry is added as null. After an object entry the parser rests on its
          // END_OBJECT, so the loop's nextToken reaches the next entry or the closing bracket.
          itemList.add(itemDataMapper.parse(jsonParser));
        }
        instance.itemList = itemList;
      } else {
        instance.itemList = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      // The key is all lower case. A JSON null gives null, and a number is kept as its text.
      instance.nextKey = jsonParser.getValueAsString(null);
    } else {
      // Every other key, inherited ones included, goes to the base mapper.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FaticketSalePurchaseList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<FaticketSalePurchaseList.ItemData> itemList = object.itemList;
    if (itemList != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (FaticketSalePurchaseList.ItemData item : itemList) {
        // Null items are left out of the written array, so a parsed list with null entries is
        // written back shorter.
        if (item != null) {
          itemDataMapper.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    // The base fields follow inside the same object because writeStartAndEnd is false.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
