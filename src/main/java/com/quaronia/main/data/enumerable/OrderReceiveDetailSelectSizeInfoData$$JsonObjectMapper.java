/*
 * Maps the size-selection response between JSON and OrderReceiveDetailSelectSizeInfoData. parse
 * steps through the object's keys; parseField fills the price detail rows, the real income and the
 * size identifiers, and hands every other key to the BaseRespData mapper. serialize writes the
 * same four keys, then has the base mapper add its fields inside the same object. Model fields
 * without a @JsonField binding are neither read nor written here.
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

public final class OrderReceiveDetailSelectSizeInfoData$$JsonObjectMapper extends JsonMapper<OrderReceiveDetailSelectSizeInfoData> {
  /**
   * Receives the keys this class does not know, and writes the inherited fields without braces of
   * its own.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  private static final JsonMapper<OrderReceiveDetailSelectSizeInfoData.PriceDetailItemData> COM_NICE_MAIN_DATA_ENUMERABLE_ORDERRECEIVEDETAILSELECTSIZEINFODATA_PRICEDETAILITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(OrderReceiveDetailSelectSizeInfoData.PriceDetailItemData.class);

  @Override
  public OrderReceiveDetailSelectSizeInfoData parse(JsonParser jsonParser) throws IOException {
    OrderReceiveDetailSelectSizeInfoData instance = new OrderReceiveDetailSelectSizeInfoData();
    // Advances a fresh parser onto its first token; nested calls already stand on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null after any children are skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array that a key left unread, so the loop resumes at the next
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderReceiveDetailSelectSizeInfoData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A list value that is null or not an array sets priceDetailList to null; JSON null elements
      // are added as null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<OrderReceiveDetailSelectSizeInfoData.PriceDetailItemData> collection1 = new ArrayList<OrderReceiveDetailSelectSizeInfoData.PriceDetailItemData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          OrderReceiveDetailSelectSizeInfoData.PriceDetailItemData result1 = COM_NICE_MAIN_DATA_ENUMERABLE_ORDERRECEIVEDETAILSELECTSIZEINFODATA_PRICEDETAILITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(result1);
        }
        instance.priceDetailList = collection1;
      } else {
        instance.priceDetailList = null;
      }
    } else if ("real_income".equals(fieldName)) {
      // Values that cannot be converted, such as null, read as 0.0 instead of failing.
      instance.realIncome = jsonParser.getValueAsDouble();
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("size_id".equals(fieldName)) {
      instance.sizeId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(OrderReceiveDetailSelectSizeInfoData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<OrderReceiveDetailSelectSizeInfoData.PriceDetailItemData> priceDetailList = object.priceDetailList;
    if (priceDetailList != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (OrderReceiveDetailSelectSizeInfoData.PriceDetailItemData priceDetailItem : priceDetailList) {
        // Null rows are left out, so the written array can be shorter than the list.
        if (priceDetailItem != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_ORDERRECEIVEDETAILSELECTSIZEINFODATA_PRICEDETAILITEMDATA__JSONOBJECTMAPPER.serialize(priceDetailItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Always written, 0.0 included, since a double has no null state.
    jsonGenerator.writeNumberField("real_income", object.realIncome);
    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }
    if (object.sizeId != null) {
      jsonGenerator.writeStringField("size_id", object.sizeId);
    }
    // Must come before writeEndObject so that the base fields stay inside this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
