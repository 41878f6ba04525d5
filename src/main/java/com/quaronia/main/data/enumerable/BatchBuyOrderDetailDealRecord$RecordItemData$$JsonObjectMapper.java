/*
 * Maps one entry of the deal-record list to and from RecordItemData. price_info and progress are
 * nested objects that the BatchBuyPriceInfo and ProgressBean mappers read and write, and time_desc
 * is a plain string. The list mapper calls parse once for each array element, with the parser
 * already on that element's first token.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BatchBuyOrderDetailDealRecord$RecordItemData$$JsonObjectMapper extends JsonMapper<BatchBuyOrderDetailDealRecord.RecordItemData> {
  /**
   * Both nested mappers are looked up once, when the class loads, and every parse and serialize
   * call shares them.
   */
  private static final JsonMapper<BatchBuyOrderDetailDealRecord.ProgressBean> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILDEALRECORD_PROGRESSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuyOrderDetailDealRecord.ProgressBean.class);
  private static final JsonMapper<BatchBuyPriceInfo> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYPRICEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuyPriceInfo.class);

  @Override
  public BatchBuyOrderDetailDealRecord.RecordItemData parse(JsonParser jsonParser) throws IOException {
    BatchBuyOrderDetailDealRecord.RecordItemData instance = new BatchBuyOrderDetailDealRecord.RecordItemData();
    // When called from the list loop, the current token is already set, so this step is skipped. A
    // parser used on its own is moved forward first.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, for example null inside the list, gives null here, and the list mapper
    // still adds that null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This moves past any object or array value under an unknown key so that the loop resumes on
      // the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchBuyOrderDetailDealRecord.RecordItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A price_info or progress that is JSON null leaves the field null, because the nested mapper
    // returns null for a non-object value.
    if ("price_info".equals(fieldName)) {
      instance.priceInfo = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYPRICEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("progress".equals(fieldName)) {
      instance.progress = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILDEALRECORD_PROGRESSBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("time_desc".equals(fieldName)) {
      instance.timeDesc = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchBuyOrderDetailDealRecord.RecordItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, a caller can write these fields inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The key is written only when the nested object exists, and the nested mapper always opens
    // and closes its own object.
    if (object.priceInfo != null) {
      jsonGenerator.writeFieldName("price_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYPRICEINFO__JSONOBJECTMAPPER.serialize(object.priceInfo, jsonGenerator, true);
    }
    if (object.progress != null) {
      jsonGenerator.writeFieldName("progress");
      COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILDEALRECORD_PROGRESSBEAN__JSONOBJECTMAPPER.serialize(object.progress, jsonGenerator, true);
    }
    // A null timeDesc is left out rather than written as null.
    if (object.timeDesc != null) {
      jsonGenerator.writeStringField("time_desc", object.timeDesc);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
