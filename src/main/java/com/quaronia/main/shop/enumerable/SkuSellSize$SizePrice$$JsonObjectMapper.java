/*
 * Maps SkuSellSize.SizePrice, one size row of a tab, between JSON and the object. parse walks the
 * object's keys, and parseField sets each field in one of four ways: numbers through Jackson's
 * value coercion, yes/no flags through YesNoConverter, the button array through the PriceItem
 * mapper, and the desc array as plain strings. serialize writes the keys back in its own fixed
 * order. It always emits the numeric and yes/no fields and skips null strings and lists. The flag
 * field has no JSON key, so it stays false on every parsed instance.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuSellSize$SizePrice$$JsonObjectMapper extends JsonMapper<SkuSellSize.SizePrice> {
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();
  /**
   * Shared mapper for each element of the button array, both when reading and when writing.
   */
  private static final JsonMapper<SkuSellSize.PriceItem> priceItemMapper = LoganSquare.mapperFor(SkuSellSize.PriceItem.class);

  @Override
  public SkuSellSize.SizePrice parse(JsonParser jsonParser) throws IOException {
    SkuSellSize.SizePrice instance = new SkuSellSize.SizePrice();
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
      // Skips any nested value parseField left unread, such as an object under an unknown key, so
      // the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuSellSize.SizePrice instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("storage_available_stock".equals(fieldName)) {
      // Decoding is left to YesNoConverter; the unboxed result is stored in the primitive field.
      instance.storageAvailableStock = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("button".equals(fieldName)) {
      // The JSON key is button while the field is buttons; a non-array value, including JSON null,
      // sets buttons to null rather than an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuSellSize.PriceItem> buttonList = new ArrayList<SkuSellSize.PriceItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuSellSize.PriceItem item = priceItemMapper.parse(jsonParser);
          buttonList.add(item);
        }
        instance.buttons = buttonList;
      } else {
        instance.buttons = null;
      }
    } else if ("default_select_tab_type".equals(fieldName)) {
      instance.defaultSelectTabType = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      // Each array element is read as text, so a JSON null element becomes a null entry; a
      // non-array value sets descriptions to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> descList = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          descList.add(item);
        }
        instance.descriptions = descList;
      } else {
        instance.descriptions = null;
      }
    } else if ("dialog_button_text".equals(fieldName)) {
      instance.dialogButtonText = jsonParser.getValueAsString(null);
    } else if ("dialog_content".equals(fieldName)) {
      instance.dialogContent = jsonParser.getValueAsString(null);
    } else if ("font_size".equals(fieldName)) {
      // getValueAsInt coerces numeric text and falls back to 0, so "font_size": "14" gives 14 and
      // "font_size": null gives 0.
      instance.fontSize = jsonParser.getValueAsInt();
    } else if ("size_id".equals(fieldName)) {
      // Read as a long; "size_id": "42" gives 42, and a value that cannot be read as a number
      // gives 0.
      instance.sizeId = jsonParser.getValueAsLong();
    } else if ("size_img_url".equals(fieldName)) {
      instance.sizeImgUrl = jsonParser.getValueAsString(null);
    } else if ("size_img_url_320".equals(fieldName)) {
      instance.sizeImgUrl320 = jsonParser.getValueAsString(null);
    } else if ("is_special_size".equals(fieldName)) {
      instance.special = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("jump_url".equals(fieldName)) {
      instance.jumpUrl = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("price_timely".equals(fieldName)) {
      instance.priceTimely = jsonParser.getValueAsString(null);
    } else if ("rmb_price".equals(fieldName)) {
      instance.rmbPrice = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("stock".equals(fieldName)) {
      // Also coerced to a long, with 0 as the fallback, like size_id.
      instance.stock = jsonParser.getValueAsLong();
    } else if ("storage_id".equals(fieldName)) {
      instance.storageId = jsonParser.getValueAsString(null);
    } else if ("storage_tips".equals(fieldName)) {
      instance.storageTips = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuSellSize.SizePrice object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The flag is always written through the converter, unlike the nullable strings that follow.
    yesNoConverter.serialize(object.storageAvailableStock, "storage_available_stock", true, jsonGenerator);
    List<SkuSellSize.PriceItem> buttonList = object.buttons;
    if (buttonList != null) {
      jsonGenerator.writeFieldName("button");
      jsonGenerator.writeStartArray();
      for (SkuSellSize.PriceItem element : buttonList) {
        // Null buttons are dropped, so the array can come out shorter than the list.
        if (element != null) {
          priceItemMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.defaultSelectTabType != null) {
      jsonGenerator.writeStringField("default_select_tab_type", object.defaultSelectTabType);
    }
    List<String> descList = object.descriptions;
    if (descList != null) {
      jsonGenerator.writeFieldName("desc");
      jsonGenerator.writeStartArray();
      // Null strings are skipped, so ["a", null] serializes as ["a"].
      for (String element : descList) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.dialogButtonText != null) {
      jsonGenerator.writeStringField("dialog_button_text", object.dialogButtonText);
    }
    if (object.dialogContent != null) {
      jsonGenerator.writeStringField("dialog_content", object.dialogContent);
    }
    // font_size, size_id and stock are written unconditionally, as 0 when they were never set.
    jsonGenerator.writeNumberField("font_size", object.fontSize);
    jsonGenerator.writeNumberField("size_id", object.sizeId);
    if (object.sizeImgUrl != null) {
      jsonGenerator.writeStringField("size_img_url", object.sizeImgUrl);
    }
    if (object.sizeImgUrl320 != null) {
      jsonGenerator.writeStringField("size_img_url_320", object.sizeImgUrl320);
    }
    // is_special_size is written on every call, like storage_available_stock.
    yesNoConverter.serialize(object.special, "is_special_size", true, jsonGenerator);
    if (object.jumpUrl != null) {
      jsonGenerator.writeStringField("jump_url", object.jumpUrl);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.priceTimely != null) {
      jsonGenerator.writeStringField("price_timely", object.priceTimely);
    }
    if (object.rmbPrice != null) {
      jsonGenerator.writeStringField("rmb_price", object.rmbPrice);
    }
    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }
    jsonGenerator.writeNumberField("stock", object.stock);
    if (object.storageId != null) {
      jsonGenerator.writeStringField("storage_id", object.storageId);
    }
    if (object.storageTips != null) {
      jsonGenerator.writeStringField("storage_tips", object.storageTips);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
