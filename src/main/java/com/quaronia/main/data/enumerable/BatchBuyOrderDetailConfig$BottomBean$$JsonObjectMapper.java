/*
 * Converts the bottom block of the order detail between JSON and BottomBean. parse loops over the
 * object's keys, and parseField fills each of the three members by delegating to the ButtonBean,
 * OnlineInfoBean or ProgressBean mapper. serialize writes each non-null member as a nested object
 * under its key.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BatchBuyOrderDetailConfig$BottomBean$$JsonObjectMapper extends JsonMapper<BatchBuyOrderDetailConfig.BottomBean> {
  /**
   * The nested mappers are resolved once through LoganSquare at class load and shared across
   * calls.
   */
  private static final JsonMapper<BatchBuyOrderDetailConfig.BottomBean.OnlineInfoBean> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_BOTTOMBEAN_ONLINEINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuyOrderDetailConfig.BottomBean.OnlineInfoBean.class);
  private static final JsonMapper<BatchBuyOrderDetailConfig.BottomBean.ProgressBean> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_BOTTOMBEAN_PROGRESSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuyOrderDetailConfig.BottomBean.ProgressBean.class);
  private static final JsonMapper<BatchBuyOrderDetailConfig.BottomBean.ButtonBean> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_BOTTOMBEAN_BUTTONBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuyOrderDetailConfig.BottomBean.ButtonBean.class);

  @Override
  public BatchBuyOrderDetailConfig.BottomBean parse(JsonParser jsonParser) throws IOException {
    BatchBuyOrderDetailConfig.BottomBean instance = new BatchBuyOrderDetailConfig.BottomBean();
    // A fresh parser is advanced onto its first token. When the parent mapper calls in, the parser
    // already sits on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including JSON null, is skipped and gives null, which the parent stores
    // as a null bottomInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of any key that parseField did not match. After a matched nested object
      // the parser is on END_OBJECT, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchBuyOrderDetailConfig.BottomBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // There is no parent fallback here, so unknown keys are simply ignored.
    if ("button".equals(fieldName)) {
      instance.button = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_BOTTOMBEAN_BUTTONBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("online_info".equals(fieldName)) {
      instance.onlineInfo = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_BOTTOMBEAN_ONLINEINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("progress".equals(fieldName)) {
      instance.progress = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_BOTTOMBEAN_PROGRESSBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(BatchBuyOrderDetailConfig.BottomBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The nested mappers are always called with true, so each member is written as its own braced
    // object under its key.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.button != null) {
      jsonGenerator.writeFieldName("button");
      COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_BOTTOMBEAN_BUTTONBEAN__JSONOBJECTMAPPER.serialize(object.button, jsonGenerator, true);
    }
    if (object.onlineInfo != null) {
      jsonGenerator.writeFieldName("online_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_BOTTOMBEAN_ONLINEINFOBEAN__JSONOBJECTMAPPER.serialize(object.onlineInfo, jsonGenerator, true);
    }
    if (object.progress != null) {
      jsonGenerator.writeFieldName("progress");
      COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_BOTTOMBEAN_PROGRESSBEAN__JSONOBJECTMAPPER.serialize(object.progress, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
