/*
 * Converts the summery object between JSON and a SummeryInfo, which holds an amount sub-object and
 * a price sub-object. parseField hands each of them to the cached AmountBean or PriceBean mapper,
 * which reads the whole nested object. serialize writes each non-null sub-object back with its own
 * braces.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BatchBuyOfferDetailConfig$SummeryInfo$$JsonObjectMapper extends JsonMapper<BatchBuyOfferDetailConfig.SummeryInfo> {
  /**
   * Both nested mappers are fetched from LoganSquare once and reused by every call.
   */
  private static final JsonMapper<BatchBuyOfferDetailConfig.PriceBean> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYOFFERDETAILCONFIG_PRICEBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuyOfferDetailConfig.PriceBean.class);
  private static final JsonMapper<BatchBuyOfferDetailConfig.AmountBean> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYOFFERDETAILCONFIG_AMOUNTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuyOfferDetailConfig.AmountBean.class);

  @Override
  public BatchBuyOfferDetailConfig.SummeryInfo parse(JsonParser jsonParser) throws IOException {
    BatchBuyOfferDetailConfig.SummeryInfo instance = new BatchBuyOfferDetailConfig.SummeryInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as "summery": null returns null, leaving summeryInfo null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a nested mapper returns, the parser sits on that object's closing brace, where
      // skipChildren does nothing. It only matters for unread objects or arrays under unknown
      // keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchBuyOfferDetailConfig.SummeryInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The nested mapper may itself return null, for example for "amount": null. Unknown keys are
    // ignored.
    if ("amount".equals(fieldName)) {
      instance.amountInfo = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYOFFERDETAILCONFIG_AMOUNTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("price".equals(fieldName)) {
      instance.priceInfo = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYOFFERDETAILCONFIG_PRICEBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(BatchBuyOfferDetailConfig.SummeryInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.amountInfo != null) {
      jsonGenerator.writeFieldName("amount");
      // Passing true makes the nested mapper write braces, giving "amount":
      // {"desc":...,"value":...}.
      COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYOFFERDETAILCONFIG_AMOUNTBEAN__JSONOBJECTMAPPER.serialize(object.amountInfo, jsonGenerator, true);
    }
    if (object.priceInfo != null) {
      jsonGenerator.writeFieldName("price");
      COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYOFFERDETAILCONFIG_PRICEBEAN__JSONOBJECTMAPPER.serialize(object.priceInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
