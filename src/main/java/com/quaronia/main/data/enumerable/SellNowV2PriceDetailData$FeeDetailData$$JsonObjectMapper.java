/*
 * Maps SellNowV2PriceDetailData.FeeDetailData to and from JSON. The list array and the end_list
 * object are both built from FeeItemData values through one shared mapper, and item_title is a
 * plain string. Parsing follows the same key-by-key loop as the outer mapper, but keys other than
 * these three are dropped, because there is no parent mapper to pass them to.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SellNowV2PriceDetailData$FeeDetailData$$JsonObjectMapper extends JsonMapper<SellNowV2PriceDetailData.FeeDetailData> {
  private static final JsonMapper<SellNowV2PriceDetailData.FeeItemData> FEE_ITEM_DATA_MAPPER = LoganSquare.mapperFor(SellNowV2PriceDetailData.FeeItemData.class);

  @Override
  public SellNowV2PriceDetailData.FeeDetailData parse(JsonParser jsonParser) throws IOException {
    SellNowV2PriceDetailData.FeeDetailData instance = new SellNowV2PriceDetailData.FeeDetailData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // This null return is how a JSON null becomes a null incomeData, or a null entry when
      // FeeDetailData sits inside an array.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array under a key that parseField ignored, so the next nextToken
      // lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SellNowV2PriceDetailData.FeeDetailData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // Any non-array value, null included, sets feeItemList to null; null elements inside the
      // array stay as null entries, because the element mapper returns null for them.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SellNowV2PriceDetailData.FeeItemData> collection1 = new ArrayList<SellNowV2PriceDetailData.FeeItemData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(FEE_ITEM_DATA_MAPPER.parse(jsonParser));
        }
        instance.feeItemList = collection1;
      } else {
        instance.feeItemList = null;
      }
    } else if ("end_list".equals(fieldName)) {
      // A single object even though the key ends in list, read with the same mapper as the list
      // elements.
      instance.incomeData = FEE_ITEM_DATA_MAPPER.parse(jsonParser);
    } else if ("item_title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SellNowV2PriceDetailData.FeeDetailData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<SellNowV2PriceDetailData.FeeItemData> lslist1 = object.feeItemList;
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();

      // Null entries are skipped, so the written array can be shorter than the list.
      for (SellNowV2PriceDetailData.FeeItemData element1 : lslist1) {
        if (element1 != null) {
          FEE_ITEM_DATA_MAPPER.serialize(element1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.incomeData != null) {
      jsonGenerator.writeFieldName("end_list");
      FEE_ITEM_DATA_MAPPER.serialize(object.incomeData, jsonGenerator, true);
    }

    String lstitle2 = object.title;
    if (lstitle2 != null) {
      jsonGenerator.writeStringField("item_title", lstitle2);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
