/*
 * Converts SkuBuySize.SizePriceList, one tab of size prices, between JSON and the object.
 * parseField reads type through BuySizeType.BuySizeTypeConverter and is_bar_style through
 * YesNoConverter. It reads the nested content and tab objects through their mappers, and builds
 * three lists (icon_list, the size list, tab_list) element by element. The size list is accepted
 * under either "list" or "size" but is always written back as "list", so a round trip renames that
 * key.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.shop.buysize.BuySizeType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuBuySize$SizePriceList$$JsonObjectMapper extends JsonMapper<SkuBuySize.SizePriceList> {
  /**
   * Turns the JSON "type" value into a BuySizeType and back.
   */
  protected static final BuySizeType.BuySizeTypeConverter sizePriceListTypeConverter = new BuySizeType.BuySizeTypeConverter();

  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  private static final JsonMapper<SkuBuySize.TabItem> tabItemMapper = LoganSquare.mapperFor(SkuBuySize.TabItem.class);

  /**
   * Content and SizePriceTab are single nested objects. IconTip, SizePrice and TabItem are parsed
   * as array elements.
   */
  private static final JsonMapper<SkuBuySize.Content> contentMapper = LoganSquare.mapperFor(SkuBuySize.Content.class);

  private static final JsonMapper<SkuBuySize.SizePriceTab> sizePriceTabMapper = LoganSquare.mapperFor(SkuBuySize.SizePriceTab.class);

  private static final JsonMapper<SkuBuySize.SizePrice> sizePriceMapper = LoganSquare.mapperFor(SkuBuySize.SizePrice.class);

  private static final JsonMapper<SkuBuySize.IconTip> iconTipMapper = LoganSquare.mapperFor(SkuBuySize.IconTip.class);

  /**
   * Returns null unless the value is an object, which is how a JSON null default_size or null
   * tab_list entry reaches the Pojo.
   */
  @Override
  public SkuBuySize.SizePriceList parse(JsonParser jsonParser) throws IOException {
    SkuBuySize.SizePriceList instance = new SkuBuySize.SizePriceList();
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
  public void parseField(SkuBuySize.SizePriceList instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are compared in this order and the first match wins. A key that matches none is dropped
    // by the caller's skip.
    if ("type".equals(fieldName)) {
      instance.type = sizePriceListTypeConverter.parse(jsonParser);
    } else if ("content".equals(fieldName)) {
      instance.content = contentMapper.parse(jsonParser);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("empty_tip".equals(fieldName)) {
      instance.emptyTip = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("icon_list".equals(fieldName)) {
      // An array becomes a new list, and any other value sets iconList to null. Null elements are
      // kept as null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuBuySize.IconTip> list = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(iconTipMapper.parse(jsonParser));
        }
        instance.iconList = list;
      } else {
        instance.iconList = null;
      }
    } else if ("is_bar_style".equals(fieldName)) {
      // The converter's Boolean is unboxed, so it must be non-null for every is_bar_style value
      // received.
      instance.isBarStyle = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("list".equals(fieldName) || "size".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuBuySize.SizePrice> list = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each SizePrice may carry its own nested items, which the SizePrice mapper reads before
          // returning here.
          list.add(sizePriceMapper.parse(jsonParser));
        }
        instance.sizes = list;
      } else {
        instance.sizes = null;
      }
    } else if ("min_price".equals(fieldName)) {
      instance.minPrice = jsonParser.getValueAsString(null);
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("tab".equals(fieldName)) {
      instance.tab = sizePriceTabMapper.parse(jsonParser);
    } else if ("tab_list".equals(fieldName)) {
      // tab_list here holds TabItem entries. This differs from Pojo's tab_list, which holds
      // SizePriceList entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuBuySize.TabItem> list = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(tabItemMapper.parse(jsonParser));
        }
        instance.tabItems = list;
      } else {
        instance.tabItems = null;
      }
    } else if ("tab_title".equals(fieldName)) {
      instance.tabTitle = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    } else if ("size_id".equals(fieldName)) {
      // size_id is kept as a string here, while SizePrice reads its own size_id as a long.
      instance.sizeId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuBuySize.SizePriceList object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // type is written first, and is passed to the converter even when null.
    sizePriceListTypeConverter.serialize(object.type, "type", true, generator);

    if (object.content != null) {
      generator.writeFieldName("content");
      contentMapper.serialize(object.content, generator, true);
    }
    if (object.desc != null) {
      generator.writeStringField("desc", object.desc);
    }
    if (object.emptyTip != null) {
      generator.writeStringField("empty_tip", object.emptyTip);
    }
    if (object.icon != null) {
      generator.writeStringField("icon", object.icon);
    }
    // Each list is written only when non-null, and its null entries are skipped.
    List<SkuBuySize.IconTip> lsticonList = object.iconList;
    if (lsticonList != null) {
      generator.writeFieldName("icon_list");
      generator.writeStartArray();
      for (SkuBuySize.IconTip element : lsticonList) {
        if (element != null) {
          iconTipMapper.serialize(element, generator, true);
        }
      }
      generator.writeEndArray();
    }
    // The boolean is always written through the converter.
    yesNoConverter.serialize(object.isBarStyle, "is_bar_style", true, generator);

    List<SkuBuySize.SizePrice> lstsizes = object.sizes;
    if (lstsizes != null) {
      // The list is written under "list" whichever key it was read from. Any reader of this output
      // has to accept "list".
      generator.writeFieldName("list");
      generator.writeStartArray();
      for (SkuBuySize.SizePrice element : lstsizes) {
        if (element != null) {
          sizePriceMapper.serialize(element, generator, true);
        }
      }
      generator.writeEndArray();
    }
    if (object.minPrice != null) {
      generator.writeStringField("min_price", object.minPrice);
    }
    if (object.nextKey != null) {
      generator.writeStringField("nextkey", object.nextKey);
    }
    if (object.tab != null) {
      generator.writeFieldName("tab");
      sizePriceTabMapper.serialize(object.tab, generator, true);
    }
    // Written back under tab_list, the same key it is read from.
    List<SkuBuySize.TabItem> lsttabItems = object.tabItems;
    if (lsttabItems != null) {
      generator.writeFieldName("tab_list");
      generator.writeStartArray();
      for (SkuBuySize.TabItem element : lsttabItems) {
        if (element != null) {
          tabItemMapper.serialize(element, generator, true);
        }
      }
      generator.writeEndArray();
    }
    if (object.tabTitle != null) {
      generator.writeStringField("tab_title", object.tabTitle);
    }
    if (object.url != null) {
      generator.writeStringField("url", object.url);
    }
    if (object.sizeId != null) {
      generator.writeStringField("size_id", object.sizeId);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
