/*
 * Converts a BatchBuyOfferDetailConfig to and from JSON over a Jackson streaming parser and
 * generator. parse walks the top-level object key by key and hands each key to parseField.
 * parseField fills a field directly for string values, or through the cached mapper of the nested
 * type. Any unrecognised key goes to the BaseRespData mapper, so inherited fields are filled too.
 * serialize writes each non-null field under its JSON key, then lets the BaseRespData mapper
 * append its fields into the same object before the closing brace.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.io.IOException;

public final class BatchBuyOfferDetailConfig$$JsonObjectMapper extends JsonMapper<BatchBuyOfferDetailConfig> {
  /**
   * Mapper for the superclass. parseField falls back to it, and serialize calls it with
   * writeStartAndEnd false so its fields land inside this object's braces.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<BatchBuyOfferDetailConfig.SliceInfo> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYOFFERDETAILCONFIG_SLICEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuyOfferDetailConfig.SliceInfo.class);
  private static final JsonMapper<BatchBuyOfferDetailConfig.AlertInfo> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYOFFERDETAILCONFIG_ALERTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuyOfferDetailConfig.AlertInfo.class);
  /**
   * One StringWithStyle mapper serves both info_ui_list and rule_text_ui_list.
   */
  private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);
  private static final JsonMapper<BatchBuyGoodsInfo> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYGOODSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuyGoodsInfo.class);
  private static final JsonMapper<BatchBuyOfferDetailConfig.LargePayGuide> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYOFFERDETAILCONFIG_LARGEPAYGUIDE__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuyOfferDetailConfig.LargePayGuide.class);
  private static final JsonMapper<BatchBuySizeTableInfo> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYSIZETABLEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuySizeTableInfo.class);
  private static final JsonMapper<BatchBuyOfferDetailConfig.SubmitButton> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYOFFERDETAILCONFIG_SUBMITBUTTON__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuyOfferDetailConfig.SubmitButton.class);
  private static final JsonMapper<BatchBuyOfferDetailConfig.SummeryInfo> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYOFFERDETAILCONFIG_SUMMERYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuyOfferDetailConfig.SummeryInfo.class);

  @Override
  public BatchBuyOfferDetailConfig parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, so on non-object input it is simply
    // discarded.
    BatchBuyOfferDetailConfig instance = new BatchBuyOfferDetailConfig();
    // A parser that has not been advanced yet has no current token, so it is stepped once onto the
    // first token. A parser already positioned by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null, an array or a bare string, yields null.
    // skipChildren consumes a whole array, so the caller resumes after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads one key, steps onto its value and lets parseField consume it. The loop ends
    // on the object's closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that nothing consumed, for example under an unknown
      // key, this jumps to its end so the next nextToken lands on the following key. After a
      // nested mapper has run, the parser is already on an end token and nothing happens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchBuyOfferDetailConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively. A repeated key overwrites the earlier value.
    if ("alert".equals(fieldName)) {
      instance.alertInfo = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYOFFERDETAILCONFIG_ALERTINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("info_ui_list".equals(fieldName)) {
      instance.bottomInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("button".equals(fieldName)) {
      instance.buttonInfo = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYOFFERDETAILCONFIG_SUBMITBUTTON__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("headpiece".equals(fieldName)) {
      instance.headerInfo = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYGOODSINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null, objects and arrays, and the text form for
      // numbers and booleans, so "id": 42 becomes "42".
      instance.id = jsonParser.getValueAsString(null);
    } else if ("large_payment".equals(fieldName)) {
      instance.largePayGuide = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYOFFERDETAILCONFIG_LARGEPAYGUIDE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("pay_amount".equals(fieldName)) {
      instance.payAmount = jsonParser.getValueAsString(null);
    } else if ("size_infos".equals(fieldName)) {
      instance.sizeInfo = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYSIZETABLEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("slice_info".equals(fieldName)) {
      instance.sliceInfo = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYOFFERDETAILCONFIG_SLICEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("summery".equals(fieldName)) {
      instance.summeryInfo = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYOFFERDETAILCONFIG_SUMMERYINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("unique_token".equals(fieldName)) {
      instance.uniqueToken = jsonParser.getValueAsString(null);
    } else if ("rule_text_ui_list".equals(fieldName)) {
      instance.userNotice = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      // Keys not listed above go to the BaseRespData mapper. Whatever it leaves unread is skipped
      // by parse.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BatchBuyOfferDetailConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has already opened the object and only the fields are appended.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted rather than written as JSON null.
    if (object.alertInfo != null) {
      jsonGenerator.writeFieldName("alert");
      // Passing true makes the nested mapper write its own braces, giving "alert": {...}.
      COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYOFFERDETAILCONFIG_ALERTINFO__JSONOBJECTMAPPER.serialize(object.alertInfo, jsonGenerator, true);
    }
    if (object.bottomInfo != null) {
      jsonGenerator.writeFieldName("info_ui_list");
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.bottomInfo, jsonGenerator, true);
    }
    if (object.buttonInfo != null) {
      jsonGenerator.writeFieldName("button");
      COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYOFFERDETAILCONFIG_SUBMITBUTTON__JSONOBJECTMAPPER.serialize(object.buttonInfo, jsonGenerator, true);
    }
    if (object.headerInfo != null) {
      jsonGenerator.writeFieldName("headpiece");
      COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYGOODSINFO__JSONOBJECTMAPPER.serialize(object.headerInfo, jsonGenerator, true);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.largePayGuide != null) {
      jsonGenerator.writeFieldName("large_payment");
      COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYOFFERDETAILCONFIG_LARGEPAYGUIDE__JSONOBJECTMAPPER.serialize(object.largePayGuide, jsonGenerator, true);
    }
    if (object.payAmount != null) {
      jsonGenerator.writeStringField("pay_amount", object.payAmount);
    }
    if (object.sizeInfo != null) {
      jsonGenerator.writeFieldName("size_infos");
      COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYSIZETABLEINFO__JSONOBJECTMAPPER.serialize(object.sizeInfo, jsonGenerator, true);
    }
    if (object.sliceInfo != null) {
      jsonGenerator.writeFieldName("slice_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYOFFERDETAILCONFIG_SLICEINFO__JSONOBJECTMAPPER.serialize(object.sliceInfo, jsonGenerator, true);
    }
    if (object.summeryInfo != null) {
      jsonGenerator.writeFieldName("summery");
      COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYOFFERDETAILCONFIG_SUMMERYINFO__JSONOBJECTMAPPER.serialize(object.summeryInfo, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.uniqueToken != null) {
      jsonGenerator.writeStringField("unique_token", object.uniqueToken);
    }
    if (object.userNotice != null) {
      jsonGenerator.writeFieldName("rule_text_ui_list");
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.userNotice, jsonGenerator, true);
    }
    // Inherited fields follow this class's own fields and must be written before writeEndObject,
    // or they would fall outside the object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
