/*
 * Maps the sale-info block, a title and a list of SaleInfoItem entries, between JSON and SaleInfo.
 * parseField builds the list by parsing array elements one at a time with the item mapper.
 * serialize writes the list as an array of objects, followed by the title.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.List;

public final class BatchBuyOrderDetailConfig$SaleInfo$$JsonObjectMapper extends JsonMapper<BatchBuyOrderDetailConfig.SaleInfo> {
  /**
   * The item mapper is resolved once and reused for every element of every list.
   */
  private static final JsonMapper<BatchBuyOrderDetailConfig.SaleInfoItem> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_SALEINFOITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuyOrderDetailConfig.SaleInfoItem.class);

  @Override
  public BatchBuyOrderDetailConfig.SaleInfo parse(JsonParser jsonParser) throws IOException {
    BatchBuyOrderDetailConfig.SaleInfo instance = new BatchBuyOrderDetailConfig.SaleInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null, so the parent's saleInfo stays null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Once the list is parsed, the parser is on END_ARRAY and skipChildren does nothing. For
      // other unread keys it skips their contents.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchBuyOrderDetailConfig.SaleInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // Only an array fills the list. null or an object sets list to null, and [] gives an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<BatchBuyOrderDetailConfig.SaleInfoItem> collection1 = new java.util.ArrayList<BatchBuyOrderDetailConfig.SaleInfoItem>();
        // Each step moves onto the next element, and the loop ends on END_ARRAY. A null element
        // parses to null and is kept in the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BatchBuyOrderDetailConfig.SaleInfoItem item1 = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_SALEINFOITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchBuyOrderDetailConfig.SaleInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The reference is read once, so the null check and the loop use the same list.
    List<BatchBuyOrderDetailConfig.SaleInfoItem> lslist = object.list;
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (BatchBuyOrderDetailConfig.SaleInfoItem lsElement : lslist) {
        // Null entries are skipped, so the written array can be shorter than the list: three
        // entries with one null write two objects.
        if (lsElement != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_SALEINFOITEM__JSONOBJECTMAPPER.serialize(lsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
