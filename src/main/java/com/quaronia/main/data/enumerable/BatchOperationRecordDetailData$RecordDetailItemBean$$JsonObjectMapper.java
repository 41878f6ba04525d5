/*
 * Converts one element of the record detail "list" array to and from RecordDetailItemBean. It
 * hands the nested "goods_info" object to the GoodInfo mapper and "icon" to the IconBean mapper.
 * parse drives the field loop and parseField assigns each recognized key, leaving the parser on
 * the last token of the value. Unknown keys are ignored.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.GoodInfo;

import java.io.IOException;

public final class BatchOperationRecordDetailData$RecordDetailItemBean$$JsonObjectMapper extends JsonMapper<BatchOperationRecordDetailData.RecordDetailItemBean> {
  private static final JsonMapper<GoodInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoodInfo.class);
  private static final JsonMapper<BatchOperationRecordDetailData.IconBean> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHOPERATIONRECORDDETAILDATA_ICONBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchOperationRecordDetailData.IconBean.class);

  /**
   * A non-object element, such as a number inside the list array, makes this return null, and the
   * caller adds that null to the list as it is.
   */
  @Override
  public BatchOperationRecordDetailData.RecordDetailItemBean parse(JsonParser jp) throws IOException {
    BatchOperationRecordDetailData.RecordDetailItemBean instance = new BatchOperationRecordDetailData.RecordDetailItemBean();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // For goods_info and icon the sub-mapper has already stopped on the closing brace. This step
      // only acts on unread objects or arrays under unknown keys.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchOperationRecordDetailData.RecordDetailItemBean instance, String fieldName, JsonParser jp) throws IOException {
    if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.parse(jp);
    } else if ("h5_url".equals(fieldName)) {
      instance.h5Url = jp.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.iconBean = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHOPERATIONRECORDDETAILDATA_ICONBEAN__JSONOBJECTMAPPER.parse(jp);
    } else if ("id".equals(fieldName)) {
      // A JSON null or non-numeric text gives 0, and text such as "15" gives 15. If the key is
      // absent, id keeps its default of 0.
      instance.id = jp.getValueAsInt();
    } else if ("price".equals(fieldName)) {
      instance.price = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchOperationRecordDetailData.RecordDetailItemBean object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.goodsInfo != null) {
      generator.writeFieldName("goods_info");
      COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.serialize(object.goodsInfo, generator, true);
    }
    if (object.h5Url != null) {
      generator.writeStringField("h5_url", object.h5Url);
    }
    if (object.iconBean != null) {
      generator.writeFieldName("icon");
      COM_NICE_MAIN_DATA_ENUMERABLE_BATCHOPERATIONRECORDDETAILDATA_ICONBEAN__JSONOBJECTMAPPER.serialize(object.iconBean, generator, true);
    }
    // id is a primitive and is always written, so an item parsed without "id" is serialized with
    // "id":0.
    generator.writeNumberField("id", object.id);
    if (object.price != null) {
      generator.writeStringField("price", object.price);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
