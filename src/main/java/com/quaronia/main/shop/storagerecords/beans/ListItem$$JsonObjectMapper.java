/*
 * Reads and writes one ListItem row as a JSON object. Plain string keys go straight to setters,
 * goods_info is handed to the GoodsInfo mapper, and icon is read as an array of objects through
 * the IconItem mapper. ListItem fields that have no JSON key are never touched here, so they keep
 * their defaults after parsing and are never written out. RecordListItem's mapper calls this class
 * for each entry of its list array.
 */
package com.quaronia.main.shop.storagerecords.beans;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ListItem$$JsonObjectMapper extends JsonMapper<ListItem> {
  /**
   * Both nested mappers are looked up once when the class loads, and every parse and serialize
   * call shares them.
   */
  private static final JsonMapper<IconItem> ICON_ITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(IconItem.class);
  private static final JsonMapper<GoodsInfo> GOODS_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoodsInfo.class);

  @Override
  public ListItem parse(JsonParser jsonParser) throws IOException {
    ListItem instance = new ListItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves to its value and dispatches it; the loop stops at this
    // object's closing brace because nested values have already been consumed by parseField or
    // skipChildren.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ListItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("goods_info".equals(fieldName)) {
      // The nested mapper starts on the START_OBJECT that is already current and returns on its
      // END_OBJECT, so the outer loop goes on with the next key; a JSON null here yields a null
      // goodsInfo.
      instance.setGoodsInfo(GOODS_INFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("h5_url".equals(fieldName)) {
      instance.setH5Url(jsonParser.getValueAsString(null));
    } else if ("icon".equals(fieldName)) {
      // A value that is not an array, including JSON null, sets icon to null. A missing key also
      // leaves it null, while [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<IconItem> collection1 = new ArrayList<IconItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed where it stands, and a null element is stored as null, so
          // [null, {"text":"A"}] becomes a two-entry list whose first entry is null.
          collection1.add(ICON_ITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setIcon(collection1);
      } else {
        instance.setIcon(null);
      }
    } else if ("id".equals(fieldName)) {
      // id is kept as text, so a numeric JSON id such as 42 is read as "42".
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("price_desc".equals(fieldName)) {
      instance.setPriceDesc(jsonParser.getValueAsString(null));
    } else if ("price_desc_color".equals(fieldName)) {
      instance.setPriceDescColor(jsonParser.getValueAsString(null));
    } else if ("price_text".equals(fieldName)) {
      instance.setPriceText(jsonParser.getValueAsString(null));
    } else if ("text".equals(fieldName)) {
      instance.setText(jsonParser.getValueAsString(null));
    } else if ("tips".equals(fieldName)) {
      instance.setTips(jsonParser.getValueAsString(null));
    } else if ("tips_color".equals(fieldName)) {
      instance.setTipsColor(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ListItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // goods_info is written as a complete nested object, braces included, and only when it is
    // present.
    if (object.getGoodsInfo() != null) {
      jsonGenerator.writeFieldName("goods_info");
      GOODS_INFO__JSONOBJECTMAPPER.serialize(object.getGoodsInfo(), jsonGenerator, true);
    }
    if (object.getH5Url() != null) {
      jsonGenerator.writeStringField("h5_url", object.getH5Url());
    }
    List<IconItem> lista = object.getIcon();
    // Null entries are dropped on output, so the two-entry list above is written back as
    // [{"height":0,"text":"A","width":0}].
    if (lista != null) {
      jsonGenerator.writeFieldName("icon");
      jsonGenerator.writeStartArray();
      for (IconItem icon1 : lista) {
        if (icon1 != null) {
          ICON_ITEM__JSONOBJECTMAPPER.serialize(icon1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getPriceDesc() != null) {
      jsonGenerator.writeStringField("price_desc", object.getPriceDesc());
    }
    if (object.getPriceDescColor() != null) {
      jsonGenerator.writeStringField("price_desc_color", object.getPriceDescColor());
    }
    if (object.getPriceText() != null) {
      jsonGenerator.writeStringField("price_text", object.getPriceText());
    }
    if (object.getText() != null) {
      jsonGenerator.writeStringField("text", object.getText());
    }
    if (object.getTips() != null) {
      jsonGenerator.writeStringField("tips", object.getTips());
    }
    if (object.getTipsColor() != null) {
      jsonGenerator.writeStringField("tips_color", object.getTipsColor());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
