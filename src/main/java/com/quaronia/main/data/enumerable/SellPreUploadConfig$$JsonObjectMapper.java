/*
 * Converts SellPreUploadConfig to and from JSON in a streaming way. parse walks one JSON object
 * key by key and hands each value to parseField. parseField fills the sale id itself and passes
 * the two nested goods objects to mappers that LoganSquare looks up. serialize writes the same
 * three keys back. Both null nested objects are left out, but sale_id is always written.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SellPreUploadConfig$$JsonObjectMapper extends JsonMapper<SellPreUploadConfig> {
  /**
   * Both nested mappers are looked up once, when the class is initialised, and every parse and
   * serialize call reuses them.
   */
  private static final JsonMapper<AfterSaleConfig.GoodsInfo> COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_GOODSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(AfterSaleConfig.GoodsInfo.class);
  private static final JsonMapper<AfterSaleConfig.GoodsPicsInfo> COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_GOODSPICSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(AfterSaleConfig.GoodsPicsInfo.class);

  @Override
  public SellPreUploadConfig parse(JsonParser jsonParser) throws IOException {
    SellPreUploadConfig instance = new SellPreUploadConfig();
    // A fresh parser has no current token yet, so it is advanced once; a parser already placed on
    // this object's START_OBJECT by an outer mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // For any non-object value, such as null or an array, the value is skipped as a whole and
      // null is returned, so the caller's parser is left after it.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips whatever a key's value left unread. For {"x":{"a":1},"sale_id":5}, the unknown
      // "x" leaves the parser on START_OBJECT, and skipping jumps to its END_OBJECT so the next
      // token is the sale_id name; values already read fully are not moved.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SellPreUploadConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_GOODSINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("goods_info_pics".equals(fieldName)) {
      instance.goodsPicsInfo = COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_GOODSPICSINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sale_id".equals(fieldName)) {
      // Jackson converts numeric text to a long here; a key that never appears leaves the default
      // 0.
      instance.id = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(SellPreUploadConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_GOODSINFO__JSONOBJECTMAPPER.serialize(object.goodsInfo, jsonGenerator, true);
    }

    if (object.goodsPicsInfo != null) {
      jsonGenerator.writeFieldName("goods_info_pics");
      COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_GOODSPICSINFO__JSONOBJECTMAPPER.serialize(object.goodsPicsInfo, jsonGenerator, true);
    }

    // Written even when id is 0, so a missing sale_id in the input comes back out as "sale_id":0.
    jsonGenerator.writeNumberField("sale_id", object.id);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
