/*
 * Reads and writes SkuRecordData as JSON. It covers the class's own list, nextkey and count fields
 * and hands every other field to the BaseRespData mapper. parse loops over one object's fields
 * through parseField. serialize writes the own fields, then asks the base mapper to add its fields
 * into the same object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;

public final class SkuRecordData$$JsonObjectMapper extends JsonMapper<SkuRecordData> {
  private static final JsonMapper<SkuDealData.LatestDealItem> dealItemMapper = LoganSquare.mapperFor(SkuDealData.LatestDealItem.class);
  private static final JsonMapper<BaseRespData> baseMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public SkuRecordData parse(JsonParser jsonParser) throws IOException {
    SkuRecordData instance = new SkuRecordData();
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
    // nextKey keeps its initial value when nextkey is absent from the input.
    return instance;
  }

  @Override
  public void parseField(SkuRecordData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // JSON null or any other non-array for list gives null deals, not an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDealData.LatestDealItem> list = new ArrayList<SkuDealData.LatestDealItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuDealData.LatestDealItem item = dealItemMapper.parse(jsonParser);
          list.add(item);
        }
        instance.deals = list;
      } else {
        instance.deals = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("count".equals(fieldName)) {
      instance.count = jsonParser.getValueAsInt();
    } else {
      // Every unmatched name goes to the base mapper, which fills the fields SkuRecordData
      // inherits; what happens to names it doesn't know is left to it.
      baseMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuRecordData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<SkuDealData.LatestDealItem> ldeals = object.deals;
    if (ldeals != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (SkuDealData.LatestDealItem element : ldeals) {
        if (element != null) {
          dealItemMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String lnextKey = object.nextKey;
    if (lnextKey != null) {
      jsonGenerator.writeStringField("nextkey", lnextKey);
    }
    // count is always written, so an unset count appears as 0.
    jsonGenerator.writeNumberField("count", object.count);
    // false tells the base mapper not to open or close an object, so its fields are added inside
    // the one opened above.
    baseMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
