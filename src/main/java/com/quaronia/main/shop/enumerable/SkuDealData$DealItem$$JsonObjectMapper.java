/*
 * Maps SkuDealData.DealItem to and from JSON. parseField reads deal_tip and price directly and
 * builds detail_list by handing each element to the shared DetailItem mapper. serialize writes the
 * fields back in the order deal_tip, detail_list, price.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuDealData$DealItem$$JsonObjectMapper extends JsonMapper<SkuDealData.DealItem> {
  /**
   * Looked up once from LoganSquare when the class is initialised.
   */
  private static final JsonMapper<SkuDealData.DetailItem> detailItemMapper = LoganSquare.mapperFor(SkuDealData.DetailItem.class);

  @Override
  public SkuDealData.DealItem parse(JsonParser jsonParser) throws IOException {
    SkuDealData.DealItem instance = new SkuDealData.DealItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Unrecognised keys that hold objects or arrays are stepped over by skipChildren after
    // parseField returns.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDealData.DealItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("deal_tip".equals(fieldName)) {
      instance.dealTip = jsonParser.getValueAsString(null);
    } else if ("detail_list".equals(fieldName)) {
      // A missing key leaves detailList null and a non-array value sets it to null; getDetailCount
      // returns 0 in both cases. Non-object elements become null entries in the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDealData.DetailItem> collection = new ArrayList<SkuDealData.DetailItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuDealData.DetailItem item = detailItemMapper.parse(jsonParser);

          collection.add(item);
        }
        instance.detailList = collection;
      } else {
        instance.detailList = null;
      }
    } else if ("price".equals(fieldName)) {
      // Numeric text converts, so "99" gives 99; a value that cannot be converted gives 0.
      instance.price = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SkuDealData.DealItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String lslist = object.dealTip;
    if (lslist != null) {
      jsonGenerator.writeStringField("deal_tip", lslist);
    }

    List<SkuDealData.DetailItem> lslist2 = object.detailList;
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("detail_list");
      jsonGenerator.writeStartArray();
      // Null entries are skipped, so the written array can be shorter than the list.
      for (SkuDealData.DetailItem lslist2Item : lslist2) {
        if (lslist2Item != null) {
          detailItemMapper.serialize(lslist2Item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // price is always written, as 0 when it was never set.
    jsonGenerator.writeNumberField("price", object.price);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
