/*
 * Converts ModifyAddressInfo to and from JSON with a streaming Jackson parser and generator, for
 * the LoganSquare library. parse checks that it is at an opening object, then walks the fields and
 * passes each name and value to parseField. parseField sets the matching member and sends nested
 * objects to the mappers held in static fields. serialize writes the same keys back and leaves out
 * any member that is null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.GoodInfo;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.io.IOException;

public final class ModifyAddressInfo$$JsonObjectMapper extends JsonMapper<ModifyAddressInfo> {
  /**
   * Each nested mapper is fetched from LoganSquare once, when the class loads. The same instance
   * is reused for every parse and serialize call.
   */
  private static final JsonMapper<GoodInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoodInfo.class);
  private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);
  private static final JsonMapper<ModifyAddressInfo.AddressFillInfo> COM_NICE_MAIN_DATA_ENUMERABLE_MODIFYADDRESSINFO_ADDRESSFILLINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ModifyAddressInfo.AddressFillInfo.class);
  private static final JsonMapper<ModifyAddressInfo.AddressInfo> COM_NICE_MAIN_DATA_ENUMERABLE_MODIFYADDRESSINFO_ADDRESSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ModifyAddressInfo.AddressInfo.class);

  @Override
  public ModifyAddressInfo parse(JsonParser jsonParser) throws IOException {
    ModifyAddressInfo instance = new ModifyAddressInfo();
    // A new parser has no current token yet, so it is moved forward once. When an outer mapper
    // calls this, the parser already sits on the value and does not move.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or a string, is skipped and gives null
    // rather than an empty instance. A caller like parseField can therefore end up storing null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name and moves the parser onto its value before dispatching. The
    // skipChildren call afterwards consumes the whole value of an unknown key when that value is
    // an object or array. It does nothing when the value is a scalar or when a nested parse has
    // already stopped on the closing token.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ModifyAddressInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly, including case. Unknown keys are ignored, and a repeated key
    // overwrites the earlier value. getValueAsString(null) turns scalars into text, so the number
    // 12 under "price" becomes "12", while a JSON null, object or array gives null.
    if ("button_text".equals(fieldName)) {
      instance.buttonText = jsonParser.getValueAsString(null);
    } else if ("goods_info".equals(fieldName)) {
      instance.goodInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("link_url".equals(fieldName)) {
      instance.linkUrl = jsonParser.getValueAsString(null);
    } else if ("new_address_info_v2".equals(fieldName)) {
      instance.newInfo = COM_NICE_MAIN_DATA_ENUMERABLE_MODIFYADDRESSINFO_ADDRESSFILLINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("notice".equals(fieldName)) {
      instance.notice = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("old_address_info".equals(fieldName)) {
      instance.oldInfo = COM_NICE_MAIN_DATA_ENUMERABLE_MODIFYADDRESSINFO_ADDRESSINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("order_no_text".equals(fieldName)) {
      instance.orderNoText = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("sku_url".equals(fieldName)) {
      instance.skuUrl = jsonParser.getValueAsString(null);
    } else if ("stock_id".equals(fieldName)) {
      instance.stockId = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ModifyAddressInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the caller has already opened the object and only the fields
    // are written here. Keys come out in alphabetical order, which parse does not depend on
    // because it dispatches by name.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.buttonText != null) {
      jsonGenerator.writeStringField("button_text", object.buttonText);
    }
    if (object.goodInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.serialize(object.goodInfo, jsonGenerator, true);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.linkUrl != null) {
      jsonGenerator.writeStringField("link_url", object.linkUrl);
    }
    if (object.newInfo != null) {
      jsonGenerator.writeFieldName("new_address_info_v2");
      COM_NICE_MAIN_DATA_ENUMERABLE_MODIFYADDRESSINFO_ADDRESSFILLINFO__JSONOBJECTMAPPER.serialize(object.newInfo, jsonGenerator, true);
    }
    if (object.notice != null) {
      jsonGenerator.writeFieldName("notice");
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.notice, jsonGenerator, true);
    }
    if (object.oldInfo != null) {
      jsonGenerator.writeFieldName("old_address_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_MODIFYADDRESSINFO_ADDRESSINFO__JSONOBJECTMAPPER.serialize(object.oldInfo, jsonGenerator, true);
    }
    if (object.orderNoText != null) {
      jsonGenerator.writeStringField("order_no_text", object.orderNoText);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.skuUrl != null) {
      jsonGenerator.writeStringField("sku_url", object.skuUrl);
    }
    if (object.stockId != null) {
      jsonGenerator.writeStringField("stock_id", object.stockId);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
