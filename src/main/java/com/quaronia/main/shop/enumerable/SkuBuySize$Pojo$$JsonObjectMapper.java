/*
 * Reads and writes the SkuBuySize.Pojo response body, whose class extends BaseRespData. parseField
 * fills the size-tab fields through nested mappers for SizePriceList, TabIcon, EntrustOrder and
 * SkuDetail.Pojo, and passes any key it does not list to the BaseRespData mapper. serialize writes
 * the Pojo's own fields first and then has the BaseRespData mapper append its fields inside the
 * same JSON object. The nested mappers are static and looked up once, when the class is
 * initialised, so every call shares them.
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

public final class SkuBuySize$Pojo$$JsonObjectMapper extends JsonMapper<SkuBuySize.Pojo> {
  /**
   * Used in both directions: for keys that parseField does not handle, and to write the inherited
   * fields at the end of serialize.
   */
  private static final JsonMapper<BaseRespData> baseRespMapper = LoganSquare.mapperFor(BaseRespData.class);


  /**
   * Converts need_selected between its JSON form and a boolean.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  private static final JsonMapper<SkuBuySize.TabIcon> tabIconMapper = LoganSquare.mapperFor(SkuBuySize.TabIcon.class);

  /**
   * A single EntrustOrder mapper serves both entrust_order and entrust_list_config.
   */
  private static final JsonMapper<EntrustOrder> entrustOrderMapper = LoganSquare.mapperFor(EntrustOrder.class);

  /**
   * Parses both the single default_size object and each element of tab_list.
   */
  private static final JsonMapper<SkuBuySize.SizePriceList> sizePriceListMapper = LoganSquare.mapperFor(SkuBuySize.SizePriceList.class);

  private static final JsonMapper<SkuDetail.Pojo> skuDetailPojoMapper = LoganSquare.mapperFor(SkuDetail.Pojo.class);

  /**
   * The top-level walk: it returns null unless the input starts with an object, and each value is
   * skipped after parseField so the parser stays on key boundaries.
   */
  @Override
  public SkuBuySize.Pojo parse(JsonParser jsonParser) throws IOException {
    SkuBuySize.Pojo instance = new SkuBuySize.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(SkuBuySize.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("default_size".equals(fieldName)) {
      instance.defaultSize = sizePriceListMapper.parse(jsonParser);
    } else if ("entrust_list_config".equals(fieldName)) {
      instance.entrustListConfig = entrustOrderMapper.parse(jsonParser);
    } else if ("entrust_order".equals(fieldName)) {
      instance.entrustOrder = entrustOrderMapper.parse(jsonParser);
    } else if ("index".equals(fieldName)) {
      instance.index = jsonParser.getValueAsInt();
    } else if ("need_selected".equals(fieldName)) {
      // The converter's Boolean result is unboxed here, so it must not be null for any
      // need_selected value the response carries.
      instance.needSelected = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("need_show_reload".equals(fieldName)) {
      instance.needShowReload = jsonParser.getValueAsString(null);
    } else if ("new_bid_version".equals(fieldName)) {
      instance.newBidVersion = jsonParser.getValueAsString(null);
    } else if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = skuDetailPojoMapper.parse(jsonParser);
    } else if ("tab_icon".equals(fieldName)) {
      instance.tabIcon = tabIconMapper.parse(jsonParser);
    } else if ("tab_list".equals(fieldName)) {
      // Only a JSON array fills tabList; null or any other value sets it to null. A JSON null
      // element is parsed to null and kept, so [ {...}, null ] gives a list of two entries with a
      // null second entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuBuySize.SizePriceList> list = new ArrayList<>();
        // Each nested parse ends on its element's closing token, so the next nextToken lands on
        // the following element or on END_ARRAY.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(sizePriceListMapper.parse(jsonParser));
        }
        instance.tabList = list;
      } else {
        instance.tabList = null;
      }
    } else {
      // Unlisted keys are handed to BaseRespData's mapper, so the inherited fields are filled
      // without being named here.
      baseRespMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuBuySize.Pojo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // The list is read into a local once and written after the nested objects and scalars.
    List<SkuBuySize.SizePriceList> lsttabList = object.tabList;
    if (object.defaultSize != null) {
      generator.writeFieldName("default_size");
      sizePriceListMapper.serialize(object.defaultSize, generator, true);
    }
    if (object.entrustListConfig != null) {
      generator.writeFieldName("entrust_list_config");
      entrustOrderMapper.serialize(object.entrustListConfig, generator, true);
    }
    if (object.entrustOrder != null) {
      generator.writeFieldName("entrust_order");
      entrustOrderMapper.serialize(object.entrustOrder, generator, true);
    }
    // index is always written, even when 0, because an int has no absent state.
    generator.writeNumberField("index", object.index);
    yesNoConverter.serialize(object.needSelected, "need_selected", true, generator);

    if (object.needShowReload != null) {
      generator.writeStringField("need_show_reload", object.needShowReload);
    }
    if (object.newBidVersion != null) {
      generator.writeStringField("new_bid_version", object.newBidVersion);
    }
    if (object.goodsInfo != null) {
      generator.writeFieldName("goods_info");
      skuDetailPojoMapper.serialize(object.goodsInfo, generator, true);
    }
    if (object.tabIcon != null) {
      generator.writeFieldName("tab_icon");
      tabIconMapper.serialize(object.tabIcon, generator, true);
    }
    // Null entries are skipped, so a tabList of [a, null] is written as a one-element array.
    if (lsttabList != null) {
      generator.writeFieldName("tab_list");
      generator.writeStartArray();
      for (SkuBuySize.SizePriceList element : lsttabList) {
        if (element != null) {
          sizePriceListMapper.serialize(element, generator, true);
        }
      }
      generator.writeEndArray();
    }

    // false keeps the base fields inside the object opened above instead of wrapping them in a new
    // one. The call must come before writeEndObject for the same reason.
    baseRespMapper.serialize(object, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
