/*
 * Maps BatchBuyOrderDetailDealRecord, a BaseRespData subtype that holds a list of records, a
 * paging key and a title. Keys it knows are handled here, and every other key goes to parseField
 * of the BaseRespData mapper. serialize also asks the parent mapper to write its fields inside the
 * same object, so one flat JSON object carries both levels.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BatchBuyOrderDetailDealRecord$$JsonObjectMapper extends JsonMapper<BatchBuyOrderDetailDealRecord> {
  /**
   * The parent mapper reads and writes the BaseRespData fields of this same instance.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<BatchBuyOrderDetailDealRecord.RecordItemData> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILDEALRECORD_RECORDITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuyOrderDetailDealRecord.RecordItemData.class);

  @Override
  public BatchBuyOrderDetailDealRecord parse(JsonParser jsonParser) throws IOException {
    BatchBuyOrderDetailDealRecord instance = new BatchBuyOrderDetailDealRecord();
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
  public void parseField(BatchBuyOrderDetailDealRecord instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A "list" that is not an array, such as null or a string, sets list to null, while [] gives
      // an empty list. The RecordItemData mapper parses each element and returns null for a
      // non-object element. That null is still added, so [null, {...}] yields two items, and the
      // first is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BatchBuyOrderDetailDealRecord.RecordItemData> items = new ArrayList<BatchBuyOrderDetailDealRecord.RecordItemData>();
        // The loop ends on END_ARRAY, so the skipChildren in parse then does nothing.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BatchBuyOrderDetailDealRecord.RecordItemData item = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILDEALRECORD_RECORDITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
          items.add(item);
        }
        instance.list = items;
      } else {
        instance.list = null;
      }
    } else if ("next_key".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else {
      // Each key not matched above is passed to the parent mapper's parseField, so BaseRespData
      // fields are read from the same JSON object.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BatchBuyOrderDetailDealRecord object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<BatchBuyOrderDetailDealRecord.RecordItemData> list = object.list;
    if (list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (BatchBuyOrderDetailDealRecord.RecordItemData element : list) {
        // Null elements are skipped, so a list holding [null, a] is written as a one-element
        // array.
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILDEALRECORD_RECORDITEMDATA__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("next_key", object.nextKey);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // false makes the parent write its fields into the object opened here rather than a new one.
    // The call must come before writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
