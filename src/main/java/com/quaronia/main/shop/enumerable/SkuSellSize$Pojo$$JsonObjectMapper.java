/*
 * Reads and writes the JSON form of SkuSellSize.Pojo using the Jackson streaming API in the
 * LoganSquare mapper shape. parse walks the object's keys one at a time and hands each to
 * parseField. parseField fills the matching field, delegates nested objects and the tab_list array
 * to the mappers held in static fields, and passes every other key to the BaseRespData mapper.
 * Once the loop ends, parse calls onJsonParseComplete so goodsDetail is built from goodsInfo.
 * serialize writes the same keys back, then lets the BaseRespData mapper add its own fields inside
 * the same object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuSellSize$Pojo$$JsonObjectMapper extends JsonMapper<SkuSellSize.Pojo> {
  /**
   * Mapper of the base class; it receives every key this mapper does not claim, both when parsing
   * and when serializing, so response-wide fields land on the same instance.
   */
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();
  private static final JsonMapper<SkuSellSize.TabIcon> tabIconMapper = LoganSquare.mapperFor(SkuSellSize.TabIcon.class);
  private static final JsonMapper<SkuSellSize.TabBean> tabBeanMapper = LoganSquare.mapperFor(SkuSellSize.TabBean.class);
  private static final JsonMapper<SkuDetail.Pojo> goodsInfoMapper = LoganSquare.mapperFor(SkuDetail.Pojo.class);

  @Override
  public SkuSellSize.Pojo parse(JsonParser jsonParser) throws IOException {
    SkuSellSize.Pojo instance = new SkuSellSize.Pojo();
    // A fresh parser has no current token yet; advancing once puts it on the first token, so the
    // START_OBJECT check below looks at real input.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object input (a JSON null, an array, a scalar) yields null; skipChildren steps over
    // an array or object so the caller's parser stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If a nested object or array was left unread, this skips to its end, so the next nextToken
      // lands on a field name or the closing brace.
      jsonParser.skipChildren();
    }
    // Runs only after every key has been read, because it needs goodsInfo; a Pojo filled any other
    // way keeps goodsDetail null.
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(SkuSellSize.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("default_tab_index".equals(fieldName)) {
      instance.defaultTabIndex = jsonParser.getValueAsInt();
    } else if ("is_free_size".equals(fieldName)) {
      instance.freeSize = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = goodsInfoMapper.parse(jsonParser);
    } else if ("tab_icon".equals(fieldName)) {
      instance.tabIcon = tabIconMapper.parse(jsonParser);
    } else if ("tab_list".equals(fieldName)) {
      // A JSON null or any non-array value sets tabs to null rather than an empty list; a
      // non-object element comes back from the TabBean mapper as null and is still added.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuSellSize.TabBean> tabList = new ArrayList<SkuSellSize.TabBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuSellSize.TabBean item = tabBeanMapper.parse(jsonParser);
          tabList.add(item);
        }
        instance.tabs = tabList;
      } else {
        instance.tabs = null;
      }
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else {
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuSellSize.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are written every time, so a missing default_tab_index round-trips as 0;
    // the object and string fields below are left out when null.
    jsonGenerator.writeNumberField("default_tab_index", object.defaultTabIndex);
    yesNoConverter.serialize(object.freeSize, "is_free_size", true, jsonGenerator);
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      goodsInfoMapper.serialize(object.goodsInfo, jsonGenerator, true);
    }
    if (object.tabIcon != null) {
      jsonGenerator.writeFieldName("tab_icon");
      tabIconMapper.serialize(object.tabIcon, jsonGenerator, true);
    }
    List<SkuSellSize.TabBean> tabList = object.tabs;
    if (tabList != null) {
      jsonGenerator.writeFieldName("tab_list");
      jsonGenerator.writeStartArray();
      // Null entries are dropped, so a parsed list such as [tab, null] serializes as a one-element
      // array.
      for (SkuSellSize.TabBean element : tabList) {
        if (element != null) {
          tabBeanMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }
    // false tells the base mapper not to open or close its own object, so its fields are appended
    // inside this one before the closing brace.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
