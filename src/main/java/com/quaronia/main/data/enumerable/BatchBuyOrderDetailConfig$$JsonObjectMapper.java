/*
 * Converts a batch-buy order detail config between JSON and BatchBuyOrderDetailConfig for
 * LoganSquare, using the Jackson streaming parser and generator. parse walks one JSON object key
 * by key and hands each key to parseField. parseField matches the key to a member and delegates
 * nested objects to per-type mappers that are held in static fields. Keys that parseField does not
 * recognise fall through to the BaseRespData mapper, so inherited fields are filled as well.
 * serialize writes only non-null members, then lets the parent mapper append its fields inside the
 * same object before closing it.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.List;

public final class BatchBuyOrderDetailConfig$$JsonObjectMapper extends JsonMapper<BatchBuyOrderDetailConfig> {
  /**
   * The parent mapper is fetched from LoganSquare.mapperFor once, at class load. Both the fallback
   * in parseField and the inherited part of serialize go through it.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  /**
   * Each nested-type mapper is resolved once and shared by all calls. The scroll bar mapper is
   * reused for every array element.
   */
  private static final JsonMapper<BatchBuyOrderDetailDealRecord> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILDEALRECORD__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuyOrderDetailDealRecord.class);
  private static final JsonMapper<BatchBuyOrderDetailConfig.SaleInfo> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_SALEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuyOrderDetailConfig.SaleInfo.class);
  private static final JsonMapper<BatchBuyGoodsInfo> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYGOODSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuyGoodsInfo.class);
  private static final JsonMapper<BatchBuyOrderDetailConfig.ShutDownBean> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_SHUTDOWNBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuyOrderDetailConfig.ShutDownBean.class);
  private static final JsonMapper<BatchBuyOrderDetailConfig.BottomBean> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_BOTTOMBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuyOrderDetailConfig.BottomBean.class);
  private static final JsonMapper<BatchBuySizeTableInfo> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYSIZETABLEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuySizeTableInfo.class);
  private static final JsonMapper<BatchBuyOrderDetailConfig.RuleBean> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_RULEBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuyOrderDetailConfig.RuleBean.class);
  private static final JsonMapper<BatchBuyOrderDetailConfig.ScrollBarBean> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_SCROLLBARBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuyOrderDetailConfig.ScrollBarBean.class);
  private static final JsonMapper<BatchBuyOrderDetailConfig.DealProcessBean> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_DEALPROCESSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuyOrderDetailConfig.DealProcessBean.class);

  @Override
  public BatchBuyOrderDetailConfig parse(JsonParser jsonParser) throws IOException {
    BatchBuyOrderDetailConfig instance = new BatchBuyOrderDetailConfig();
    // A fresh parser has no current token yet, so it is advanced once. A parser that an enclosing
    // mapper has already positioned keeps its token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or a string, is skipped and gives null.
    // skipChildren consumes an array and does nothing for a scalar, so a null value leaves the
    // receiving member null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a FIELD_NAME token, moves onto its value, and lets parseField consume that
    // value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a nested parse the parser sits on END_OBJECT or END_ARRAY, where skipChildren does
      // nothing. It skips a whole value only when the parser is still on a START token, as for an
      // unmatched key, which keeps the loop aligned on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchBuyOrderDetailConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are compared exactly and case-sensitively. Several keys differ from their field names:
    // "shut_down" fills bottomCountdownInfo and "headpiece" fills headerInfo.
    if ("shut_down".equals(fieldName)) {
      instance.bottomCountdownInfo = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_SHUTDOWNBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("bottom".equals(fieldName)) {
      instance.bottomInfo = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_BOTTOMBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("process".equals(fieldName)) {
      instance.dealProcess = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_DEALPROCESSBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("deal_record".equals(fieldName)) {
      instance.dealRecord = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILDEALRECORD__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("headpiece".equals(fieldName)) {
      instance.headerInfo = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYGOODSINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      // getValueAsString(null) returns the text of a string or the text form of a number or
      // boolean, so 123 becomes "123". It returns null for JSON null or for an object or array.
      instance.id = jsonParser.getValueAsString(null);
    } else if ("point_status".equals(fieldName)) {
      instance.pointStatus = jsonParser.getValueAsString(null);
    } else if ("rule".equals(fieldName)) {
      instance.ruleTips = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_RULEBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sale_info".equals(fieldName)) {
      instance.saleInfo = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_SALEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("scroll_bar".equals(fieldName)) {
      // A value that is not an array, such as null or an object, sets scrollBar to null rather
      // than to an empty list. An empty array [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<BatchBuyOrderDetailConfig.ScrollBarBean> collection1 = new java.util.ArrayList<BatchBuyOrderDetailConfig.ScrollBarBean>();
        // Each nextToken lands on the next element, and the element mapper consumes it through its
        // END_OBJECT. A null element parses to null and is still added, so the list can hold
        // nulls.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BatchBuyOrderDetailConfig.ScrollBarBean item1 = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_SCROLLBARBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.scrollBar = collection1;
      } else {
        instance.scrollBar = null;
      }
    } else if ("size_infos".equals(fieldName)) {
      instance.sizeInfo = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYSIZETABLEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("unique_token".equals(fieldName)) {
      instance.uniqueToken = jsonParser.getValueAsString(null);
    } else {
      // Unmatched keys go to the parent mapper, which assigns whatever it recognises. Anything
      // left unread is then skipped by parse's skipChildren.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BatchBuyOrderDetailConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false when a caller writes these fields into an object it has already
    // opened. This method passes false to the parent at the end for the same reason.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null members are left out entirely rather than written as JSON null, so parsing the output
    // leaves them null again.
    if (object.bottomCountdownInfo != null) {
      jsonGenerator.writeFieldName("shut_down");
      COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_SHUTDOWNBEAN__JSONOBJECTMAPPER.serialize(object.bottomCountdownInfo, jsonGenerator, true);
    }
    if (object.bottomInfo != null) {
      jsonGenerator.writeFieldName("bottom");
      COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_BOTTOMBEAN__JSONOBJECTMAPPER.serialize(object.bottomInfo, jsonGenerator, true);
    }
    if (object.dealProcess != null) {
      jsonGenerator.writeFieldName("process");
      COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_DEALPROCESSBEAN__JSONOBJECTMAPPER.serialize(object.dealProcess, jsonGenerator, true);
    }
    if (object.dealRecord != null) {
      jsonGenerator.writeFieldName("deal_record");
      COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILDEALRECORD__JSONOBJECTMAPPER.serialize(object.dealRecord, jsonGenerator, true);
    }
    if (object.headerInfo != null) {
      jsonGenerator.writeFieldName("headpiece");
      COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYGOODSINFO__JSONOBJECTMAPPER.serialize(object.headerInfo, jsonGenerator, true);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.pointStatus != null) {
      jsonGenerator.writeStringField("point_status", object.pointStatus);
    }
    if (object.ruleTips != null) {
      jsonGenerator.writeFieldName("rule");
      COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_RULEBEAN__JSONOBJECTMAPPER.serialize(object.ruleTips, jsonGenerator, true);
    }
    if (object.saleInfo != null) {
      jsonGenerator.writeFieldName("sale_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_SALEINFO__JSONOBJECTMAPPER.serialize(object.saleInfo, jsonGenerator, true);
    }
    List<BatchBuyOrderDetailConfig.ScrollBarBean> lslist = object.scrollBar;
    if (lslist != null) {
      jsonGenerator.writeFieldName("scroll_bar");
      jsonGenerator.writeStartArray();
      for (BatchBuyOrderDetailConfig.ScrollBarBean lsElement : lslist) {
        // Null elements are dropped, so a list [a, null, b] is written as a two-element array.
        if (lsElement != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYORDERDETAILCONFIG_SCROLLBARBEAN__JSONOBJECTMAPPER.serialize(lsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.sizeInfo != null) {
      jsonGenerator.writeFieldName("size_infos");
      COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYSIZETABLEINFO__JSONOBJECTMAPPER.serialize(object.sizeInfo, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.uniqueToken != null) {
      jsonGenerator.writeStringField("unique_token", object.uniqueToken);
    }
    // The parent's fields are written with false so they land inside this object, before the
    // closing brace below.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
