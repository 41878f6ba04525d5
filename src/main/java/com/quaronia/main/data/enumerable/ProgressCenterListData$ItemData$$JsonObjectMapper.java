/*
 * Reads and writes one ItemData entry as JSON. parse loops over the keys of one object and calls
 * parseField per value. Plain keys are read as strings, while "goods_info", "step" and "tip_info"
 * go to the GoodInfo, StepBean and TipInfoBean mappers, which each read their whole nested object.
 * Keys not listed are ignored, and the skipChildren call in parse steps over their values.
 * serialize emits each non-null field in a fixed order and wraps nested objects in their own
 * braces.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.GoodInfo;

import java.io.IOException;

public final class ProgressCenterListData$ItemData$$JsonObjectMapper extends JsonMapper<ProgressCenterListData.ItemData> {
  private static final JsonMapper<ProgressCenterListData.ItemData.TipInfoBean> COM_NICE_MAIN_DATA_ENUMERABLE_PROGRESSCENTERLISTDATA_ITEMDATA_TIPINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProgressCenterListData.ItemData.TipInfoBean.class);
  private static final JsonMapper<GoodInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoodInfo.class);
  private static final JsonMapper<ProgressCenterListData.ItemData.StepBean> COM_NICE_MAIN_DATA_ENUMERABLE_PROGRESSCENTERLISTDATA_ITEMDATA_STEPBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProgressCenterListData.ItemData.StepBean.class);

  @Override
  public ProgressCenterListData.ItemData parse(JsonParser jsonParser) throws IOException {
    ProgressCenterListData.ItemData instance = new ProgressCenterListData.ItemData();
    // The null check lets this run both on a fresh parser and when the list mapper has already
    // moved onto the element's START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element yields null, which the list mapper still stores in its list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProgressCenterListData.ItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively; a key not in this chain is ignored, with no
    // base-class fallback.
    if ("add_time".equals(fieldName)) {
      // getValueAsString also turns numbers and booleans into text, so "price": 12.5 is stored as
      // "12.5"; for JSON null, an object or an array it returns the null default.
      instance.addTime = jsonParser.getValueAsString((String) null);
    }
    else if ("goods_info".equals(fieldName)) {
      // The nested mapper returns null when "goods_info" is not an object, leaving goodsInfo null.
      instance.goodsInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString((String) null);
    }
    else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString((String) null);
    }
    else if ("id_desc".equals(fieldName)) {
      instance.idDesc = jsonParser.getValueAsString((String) null);
    }
    else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString((String) null);
    }
    else if ("order_id".equals(fieldName)) {
      instance.orderId = jsonParser.getValueAsString((String) null);
    }
    else if ("order_id_desc".equals(fieldName)) {
      instance.orderIdDesc = jsonParser.getValueAsString((String) null);
    }
    else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString((String) null);
    }
    else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString((String) null);
    }
    else if ("step".equals(fieldName)) {
      instance.step = COM_NICE_MAIN_DATA_ENUMERABLE_PROGRESSCENTERLISTDATA_ITEMDATA_STEPBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("tip_info".equals(fieldName)) {
      instance.tipInfo = COM_NICE_MAIN_DATA_ENUMERABLE_PROGRESSCENTERLISTDATA_ITEMDATA_TIPINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(ProgressCenterListData.ItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out entirely rather than written as JSON null, so parsing the output
    // back gives the same nulls.
    if (object.addTime != null) {
      jsonGenerator.writeStringField("add_time", object.addTime);
    }

    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      // true makes the nested mapper write its own braces, because a field value needs a complete
      // object.
      COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.serialize(object.goodsInfo, jsonGenerator, true);
    }

    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }

    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }

    if (object.idDesc != null) {
      jsonGenerator.writeStringField("id_desc", object.idDesc);
    }

    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }

    if (object.orderId != null) {
      jsonGenerator.writeStringField("order_id", object.orderId);
    }

    if (object.orderIdDesc != null) {
      jsonGenerator.writeStringField("order_id_desc", object.orderIdDesc);
    }

    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }

    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }

    if (object.step != null) {
      jsonGenerator.writeFieldName("step");
      COM_NICE_MAIN_DATA_ENUMERABLE_PROGRESSCENTERLISTDATA_ITEMDATA_STEPBEAN__JSONOBJECTMAPPER.serialize(object.step, jsonGenerator, true);
    }

    if (object.tipInfo != null) {
      jsonGenerator.writeFieldName("tip_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_PROGRESSCENTERLISTDATA_ITEMDATA_TIPINFOBEAN__JSONOBJECTMAPPER.serialize(object.tipInfo, jsonGenerator, true);
    }

    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    // Closes only the object opened above; a caller passing false must write both braces itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
