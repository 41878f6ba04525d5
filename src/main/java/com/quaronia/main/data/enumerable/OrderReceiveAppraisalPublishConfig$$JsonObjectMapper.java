/*
 * Reads and writes the top-level configuration object as JSON through Jackson's streaming parser
 * and generator, passing each nested value to the mapper for its type. parse steps through the
 * object's fields and hands each name to parseField, with the parser already on that field's
 * value. parseField fills the matching field or passes unknown names to the BaseRespData mapper.
 * serialize writes this class's non-null fields and then lets the BaseRespData mapper add its own
 * fields into the same object. The nested mappers are looked up once from LoganSquare when the
 * class loads, and every call shares them.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.GoodInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class OrderReceiveAppraisalPublishConfig$$JsonObjectMapper extends JsonMapper<OrderReceiveAppraisalPublishConfig> {
  /**
   * Mapper for the superclass. It handles every field name not matched here, both when reading and
   * when writing.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<GoodInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoodInfo.class);
  /**
   * One InputInfoConfig mapper serves both "bar_code" and "remark".
   */
  private static final JsonMapper<OrderReceiveAppraisalPublishConfig.InputInfoConfig> COM_NICE_MAIN_DATA_ENUMERABLE_ORDERRECEIVEAPPRAISALPUBLISHCONFIG_INPUTINFOCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(OrderReceiveAppraisalPublishConfig.InputInfoConfig.class);
  /**
   * Shared by "detail" and "extra_detail", which have the same shape.
   */
  private static final JsonMapper<OrderReceiveAppraisalPublishConfig.DetailInfoConfig> COM_NICE_MAIN_DATA_ENUMERABLE_ORDERRECEIVEAPPRAISALPUBLISHCONFIG_DETAILINFOCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(OrderReceiveAppraisalPublishConfig.DetailInfoConfig.class);
  private static final JsonMapper<OrderReceiveAppraisalPublishConfig.ExtraInfoConfig> COM_NICE_MAIN_DATA_ENUMERABLE_ORDERRECEIVEAPPRAISALPUBLISHCONFIG_EXTRAINFOCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(OrderReceiveAppraisalPublishConfig.ExtraInfoConfig.class);

  @Override
  public OrderReceiveAppraisalPublishConfig parse(JsonParser jsonParser) throws IOException {
    OrderReceiveAppraisalPublishConfig instance = new OrderReceiveAppraisalPublishConfig();
    // A fresh parser has no current token, so it is moved once onto the first token. A parser
    // already on a value, as when another mapper calls in, is left in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or a string, is skipped in full and gives
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn of the loop starts on a field name, and nextToken then moves onto that field's
    // value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left an object or array value unread, this skips its contents so the next
      // turn lands on the next field name. After a nested mapper has consumed a value, the parser
      // sits on its closing token and nothing more is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderReceiveAppraisalPublishConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bar_code".equals(fieldName)) {
      instance.barCodeInfo = COM_NICE_MAIN_DATA_ENUMERABLE_ORDERRECEIVEAPPRAISALPUBLISHCONFIG_INPUTINFOCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("detail".equals(fieldName)) {
      instance.detailInfoConfig = COM_NICE_MAIN_DATA_ENUMERABLE_ORDERRECEIVEAPPRAISALPUBLISHCONFIG_DETAILINFOCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("extra_detail".equals(fieldName)) {
      // Uses the same mapper as "detail", so both keys accept the same fields.
      instance.extraDetailConfig = COM_NICE_MAIN_DATA_ENUMERABLE_ORDERRECEIVEAPPRAISALPUBLISHCONFIG_DETAILINFOCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("extra_info".equals(fieldName)) {
      // Only a JSON array fills the list. JSON null or any other value sets the field to null, so
      // [] gives an empty list while null gives null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<OrderReceiveAppraisalPublishConfig.ExtraInfoConfig> list = new ArrayList<OrderReceiveAppraisalPublishConfig.ExtraInfoConfig>();
        // Each array element adds exactly one entry. An element that is not an object is added as
        // null, so the list size matches the array length: [{}, 5] gives two entries, the second
        // null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          OrderReceiveAppraisalPublishConfig.ExtraInfoConfig item;
          item = COM_NICE_MAIN_DATA_ENUMERABLE_ORDERRECEIVEAPPRAISALPUBLISHCONFIG_EXTRAINFOCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.extraInfoConfigList = list;
      } else {
        instance.extraInfoConfigList = null;
      }
    } else if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("remark".equals(fieldName)) {
      instance.remarkInfo = COM_NICE_MAIN_DATA_ENUMERABLE_ORDERRECEIVEAPPRAISALPUBLISHCONFIG_INPUTINFOCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      // Names not handled here go to the BaseRespData mapper, so superclass fields are read from
      // this same object.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(OrderReceiveAppraisalPublishConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, a caller can write these fields into an object it has already
    // opened, as this method does for the superclass fields.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out entirely rather than written as JSON null.
    if (object.barCodeInfo != null) {
      jsonGenerator.writeFieldName("bar_code");
      COM_NICE_MAIN_DATA_ENUMERABLE_ORDERRECEIVEAPPRAISALPUBLISHCONFIG_INPUTINFOCONFIG__JSONOBJECTMAPPER.serialize(object.barCodeInfo, jsonGenerator, true);
    }

    if (object.detailInfoConfig != null) {
      jsonGenerator.writeFieldName("detail");
      COM_NICE_MAIN_DATA_ENUMERABLE_ORDERRECEIVEAPPRAISALPUBLISHCONFIG_DETAILINFOCONFIG__JSONOBJECTMAPPER.serialize(object.detailInfoConfig, jsonGenerator, true);
    }

    if (object.extraDetailConfig != null) {
      jsonGenerator.writeFieldName("extra_detail");
      COM_NICE_MAIN_DATA_ENUMERABLE_ORDERRECEIVEAPPRAISALPUBLISHCONFIG_DETAILINFOCONFIG__JSONOBJECTMAPPER.serialize(object.extraDetailConfig, jsonGenerator, true);
    }

    List<OrderReceiveAppraisalPublishConfig.ExtraInfoConfig> extraInfoConfigList = object.extraInfoConfigList;
    // A null list writes no "extra_info" key, while an empty list writes [].
    if (extraInfoConfigList != null) {
      jsonGenerator.writeFieldName("extra_info");
      jsonGenerator.writeStartArray();
      for (OrderReceiveAppraisalPublishConfig.ExtraInfoConfig extraInfoConfig : extraInfoConfigList) {
        // Null entries are dropped on output. A list read from [{}, 5] holds two entries but is
        // written back as [{}].
        if (extraInfoConfig != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_ORDERRECEIVEAPPRAISALPUBLISHCONFIG_EXTRAINFOCONFIG__JSONOBJECTMAPPER.serialize(extraInfoConfig, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.serialize(object.goodsInfo, jsonGenerator, true);
    }

    if (object.remarkInfo != null) {
      jsonGenerator.writeFieldName("remark");
      COM_NICE_MAIN_DATA_ENUMERABLE_ORDERRECEIVEAPPRAISALPUBLISHCONFIG_INPUTINFOCONFIG__JSONOBJECTMAPPER.serialize(object.remarkInfo, jsonGenerator, true);
    }
    // Passing false makes the superclass mapper write its fields inside this object without
    // opening one of its own. The call must come before the closing writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
