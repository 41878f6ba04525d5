/*
 * Converts SkuBuySize.SizePrice, one size cell with its prices and buttons, between JSON and the
 * object. parseField reads scalar keys directly, turns type into a StockType through
 * SkuBuySize.StockTypeConverter, and turns can_click and is_special_size into booleans through
 * YesNoConverter. It builds six lists (button, jump_button, desc_new, icon, items, tips_list)
 * element by element through nested mappers. items holds further SizePrice objects, so this mapper
 * parses and writes its own type recursively, one call per level of nesting in the JSON. serialize
 * writes the same keys back, leaving out null strings, null objects, null lists and null list
 * entries.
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

public final class SkuBuySize$SizePrice$$JsonObjectMapper extends JsonMapper<SkuBuySize.SizePrice> {
  /**
   * Delegates to StockType.fromString and StockType.toApiString. For example, "used" becomes
   * SECOND_HAND, and an empty or unknown string becomes NONE.
   */
  protected static final SkuBuySize.StockTypeConverter stockTypeConverter = new SkuBuySize.StockTypeConverter();

  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  private static final JsonMapper<SkuDetail.ActivityIcon> activityIconMapper = LoganSquare.mapperFor(SkuDetail.ActivityIcon.class);

  private static final JsonMapper<SHSkuDetail.TipItem> tipItemMapper = LoganSquare.mapperFor(SHSkuDetail.TipItem.class);

  /**
   * Shared by button and jump_button, which are both lists of PriceItem.
   */
  private static final JsonMapper<SkuBuySize.PriceItem> priceItemMapper = LoganSquare.mapperFor(SkuBuySize.PriceItem.class);

  private static final JsonMapper<UnderList> underListMapper = LoganSquare.mapperFor(UnderList.class);

  /**
   * The mapper for this same class, used for the nested items list.
   */
  private static final JsonMapper<SkuBuySize.SizePrice> sizePriceMapper = LoganSquare.mapperFor(SkuBuySize.SizePrice.class);

  private static final JsonMapper<SkuBuySize.SizePriceDesc> sizePriceDescMapper = LoganSquare.mapperFor(SkuBuySize.SizePriceDesc.class);

  /**
   * Positions on the object, fills it key by key through parseField, and skips each value's
   * remaining children. It returns null when the value is not an object.
   */
  @Override
  public SkuBuySize.SizePrice parse(JsonParser jsonParser) throws IOException {
    SkuBuySize.SizePrice instance = new SkuBuySize.SizePrice();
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
  public void parseField(SkuBuySize.SizePrice instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("batch".equals(fieldName)) {
      instance.batch = jsonParser.getValueAsString(null);
    } else if ("button".equals(fieldName)) {
      // A JSON array is replaced by a new ArrayList; any other value, such as null, a string or an
      // object, sets button to null. The outer skip in parse then steps over an object value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuBuySize.PriceItem> list = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element becomes a null entry, because priceItemMapper.parse returns null
          // for a token that is not an object.
          list.add(priceItemMapper.parse(jsonParser));
        }
        instance.button = list;
      } else {
        instance.button = null;
      }
    } else if ("can_click".equals(fieldName)) {
      // The unboxing here requires the converter to return a non-null Boolean for every can_click
      // value.
      instance.canClick = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("desc_new".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuBuySize.SizePriceDesc> list = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(sizePriceDescMapper.parse(jsonParser));
        }
        instance.descNew = list;
      } else {
        instance.descNew = null;
      }
    } else if ("font_size".equals(fieldName)) {
      // Missing or non-numeric values give 0.
      instance.fontSize = jsonParser.getValueAsInt();
    } else if ("icon".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDetail.ActivityIcon> list = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(activityIconMapper.parse(jsonParser));
        }
        instance.icon = list;
      } else {
        instance.icon = null;
      }
    } else if ("size_id".equals(fieldName)) {
      // getValueAsLong also parses numeric strings and gives 0 otherwise. For example,
      // "size_id":"42" gives 42 and "size_id":null gives 0.
      instance.sizeId = jsonParser.getValueAsLong();
    } else if ("is_special_size".equals(fieldName)) {
      instance.isSpecialSize = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("items".equals(fieldName)) {
      // Each element is parsed by this same mapper, so an element's own items are read in full
      // before the next element starts.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuBuySize.SizePrice> list = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(sizePriceMapper.parse(jsonParser));
        }
        instance.items = list;
      } else {
        instance.items = null;
      }
    } else if ("jump_button".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuBuySize.PriceItem> list = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(priceItemMapper.parse(jsonParser));
        }
        instance.jumpButton = list;
      } else {
        instance.jumpButton = null;
      }
    } else if ("jump_url".equals(fieldName)) {
      instance.jumpUrl = jsonParser.getValueAsString(null);
    } else if ("tips_list".equals(fieldName)) {
      // tipsList is declared as ArrayList rather than List, which the new ArrayList here
      // satisfies.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SHSkuDetail.TipItem> list = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(tipItemMapper.parse(jsonParser));
        }
        instance.tipsList = list;
      } else {
        instance.tipsList = null;
      }
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("size_img_url".equals(fieldName)) {
      instance.sizeImgUrl = jsonParser.getValueAsString(null);
    } else if ("size_img_url_320".equals(fieldName)) {
      instance.sizeImgUrl320 = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // The converter reads the JSON value, so an empty or unrecognised type string yields
      // StockType.NONE instead of a missing value.
      instance.type = stockTypeConverter.parse(jsonParser);
    } else if ("stock".equals(fieldName)) {
      // stock and stock_id are longs. Like size_id, they become 0 when the value is null or not a
      // number.
      instance.stock = jsonParser.getValueAsLong();
    } else if ("stock_id".equals(fieldName)) {
      instance.stockId = jsonParser.getValueAsLong();
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("under_list".equals(fieldName)) {
      // under_list is a single nested object, not an array, despite its key.
      instance.underList = underListMapper.parse(jsonParser);
    }
  }

  /**
   * Lists are copied to locals before being written. Each list is written only when non-null, and
   * its null entries are dropped, so [a, null, b] is written as two elements.
   */
  @Override
  public void serialize(SkuBuySize.SizePrice object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.batch != null) {
      generator.writeStringField("batch", object.batch);
    }
    List<SkuBuySize.PriceItem> lstbutton = object.button;
    if (lstbutton != null) {
      generator.writeFieldName("button");
      generator.writeStartArray();
      for (SkuBuySize.PriceItem element : lstbutton) {
        if (element != null) {
          priceItemMapper.serialize(element, generator, true);
        }
      }
      generator.writeEndArray();
    }
    // The converter writes the can_click key itself, and does so on every call, because a boolean
    // always has a value.
    yesNoConverter.serialize(object.canClick, "can_click", true, generator);

    List<SkuBuySize.SizePriceDesc> lstdescNew = object.descNew;
    if (lstdescNew != null) {
      generator.writeFieldName("desc_new");
      generator.writeStartArray();
      for (SkuBuySize.SizePriceDesc element : lstdescNew) {
        if (element != null) {
          sizePriceDescMapper.serialize(element, generator, true);
        }
      }
      generator.writeEndArray();
    }
    // font_size, size_id, stock and stock_id are always written. A parsed object that lacked those
    // keys therefore writes them out as 0.
    generator.writeNumberField("font_size", object.fontSize);
    List<SkuDetail.ActivityIcon> lsticon = object.icon;
    if (lsticon != null) {
      generator.writeFieldName("icon");
      generator.writeStartArray();
      for (SkuDetail.ActivityIcon element : lsticon) {
        if (element != null) {
          activityIconMapper.serialize(element, generator, true);
        }
      }
      generator.writeEndArray();
    }
    generator.writeNumberField("size_id", object.sizeId);
    yesNoConverter.serialize(object.isSpecialSize, "is_special_size", true, generator);

    // Nested items are written by this same mapper with true, so each one gets its own braces
    // inside the array.
    List<SkuBuySize.SizePrice> lstitems = object.items;
    if (lstitems != null) {
      generator.writeFieldName("items");
      generator.writeStartArray();
      for (SkuBuySize.SizePrice element : lstitems) {
        if (element != null) {
          sizePriceMapper.serialize(element, generator, true);
        }
      }
      generator.writeEndArray();
    }
    List<SkuBuySize.PriceItem> lstjumpButton = object.jumpButton;
    if (lstjumpButton != null) {
      generator.writeFieldName("jump_button");
      generator.writeStartArray();
      for (SkuBuySize.PriceItem element : lstjumpButton) {
        if (element != null) {
          priceItemMapper.serialize(element, generator, true);
        }
      }
      generator.writeEndArray();
    }
    if (object.jumpUrl != null) {
      generator.writeStringField("jump_url", object.jumpUrl);
    }
    List<SHSkuDetail.TipItem> lsttipsList = object.tipsList;
    if (lsttipsList != null) {
      generator.writeFieldName("tips_list");
      generator.writeStartArray();
      for (SHSkuDetail.TipItem element : lsttipsList) {
        if (element != null) {
          tipItemMapper.serialize(element, generator, true);
        }
      }
      generator.writeEndArray();
    }
    if (object.price != null) {
      generator.writeStringField("price", object.price);
    }
    if (object.size != null) {
      generator.writeStringField("size", object.size);
    }
    if (object.sizeImgUrl != null) {
      generator.writeStringField("size_img_url", object.sizeImgUrl);
    }
    if (object.sizeImgUrl320 != null) {
      generator.writeStringField("size_img_url_320", object.sizeImgUrl320);
    }
    // The type is written through StockType.toApiString, which maps SECOND_HAND to "used", NEW to
    // "new", and NONE to an empty string.
    stockTypeConverter.serialize(object.type, "type", true, generator);

    generator.writeNumberField("stock", object.stock);
    generator.writeNumberField("stock_id", object.stockId);
    if (object.tips != null) {
      generator.writeStringField("tips", object.tips);
    }
    if (object.underList != null) {
      generator.writeFieldName("under_list");
      // Written as a nested object with its own braces, matching how parseField reads it.
      underListMapper.serialize(object.underList, generator, true);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
