/*
 * Converts ResaleInfoBean to and from JSON as a LoganSquare JsonMapper built on the Jackson
 * streaming API. parse walks one JSON object key by key and hands each value to parseField, which
 * fills the matching property. Nested objects and arrays go to the three nested-type mappers held
 * in static fields, and serialize writes the bean back under the same keys. These key literals
 * must stay in step with the @JsonField names on the bean.
 */
package com.quaronia.main.shop.myniceresale.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResaleInfoBean$$JsonObjectMapper extends JsonMapper<ResaleInfoBean> {
  /**
   * The mappers are looked up once when the class loads and reused for every list element and for
   * the goods_info object.
   */
  private static final JsonMapper<ResaleInfoBean.ButtonInfoV1Bean> buttonInfoV1Mapper = LoganSquare.mapperFor(ResaleInfoBean.ButtonInfoV1Bean.class);
  private static final JsonMapper<ResaleInfoBean.ResaleIcon> resaleIconMapper = LoganSquare.mapperFor(ResaleInfoBean.ResaleIcon.class);
  private static final JsonMapper<ResaleInfoBean.GoodsInfoBean> goodsInfoMapper = LoganSquare.mapperFor(ResaleInfoBean.GoodsInfoBean.class);

  @Override
  public ResaleInfoBean parse(JsonParser jsonParser) throws IOException {
    ResaleInfoBean instance = new ResaleInfoBean();
    // A fresh parser has no current token yet, so it advances once; when called from a list loop
    // the parser already sits on the element's START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value (null, string, array) yields null instead of a half-filled bean, and
    // skipChildren moves past an array or object so the caller's stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads the key, steps to its value, then skipChildren drops any nested object or
    // array that parseField left unread, such as one under an unknown key. For values parseField
    // consumed, the parser already sits on the closing token and the skip does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResaleInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not matched below are ignored, and the property keeps its default.
    if ("button_info_v1".equals(fieldName)) {
      // Only a JSON array builds a list; null or any other value sets the property to null. Each
      // element goes through the item mapper, so a non-object element in [1, {...}] adds a null
      // entry at that position.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ResaleInfoBean.ButtonInfoV1Bean> collection1 = new ArrayList<ResaleInfoBean.ButtonInfoV1Bean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ResaleInfoBean.ButtonInfoV1Bean item = buttonInfoV1Mapper.parse(jsonParser);
          collection1.add(item);
        }
        instance.setButtonInfoV1(collection1);
      } else {
        instance.setButtonInfoV1(null);
      }

    } else if ("goods_info".equals(fieldName)) {
      // goodsInfoMapper.parse returns null when the value is not an object, e.g. "goods_info":
      // null.
      instance.setGoodsInfo(goodsInfoMapper.parse(jsonParser));

    } else if ("h5_url".equals(fieldName)) {
      // getValueAsString(null) turns scalars into text, so the number 5 becomes "5"; JSON null,
      // objects and arrays give null.
      instance.setH5Url(jsonParser.getValueAsString(null));

    } else if ("icon".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ResaleInfoBean.ResaleIcon> collection1 = new ArrayList<ResaleInfoBean.ResaleIcon>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ResaleInfoBean.ResaleIcon item = resaleIconMapper.parse(jsonParser);
          collection1.add(item);
        }
        instance.setIcon(collection1);
      } else {
        instance.setIcon(null);
      }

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
  public void serialize(ResaleInfoBean object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    // When this is false the caller has already opened the enclosing object, so only the fields
    // are written.
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    List<ResaleInfoBean.ButtonInfoV1Bean> lst = object.getButtonInfoV1();
    // A null list omits the key entirely, while an empty list writes []. Null entries are skipped,
    // so a list parsed from [1, {...}] is written back with one element.
    if (lst != null) {
      generator.writeFieldName("button_info_v1");
      generator.writeStartArray();
      for (ResaleInfoBean.ButtonInfoV1Bean element : lst) {
        if (element != null) {
          buttonInfoV1Mapper.serialize(element, generator, true);
        }
      }
      generator.writeEndArray();
    }

    // Each nested object is written with its own braces (true), and a null property omits its key
    // rather than writing JSON null.
    if (object.getGoodsInfo() != null) {
      generator.writeFieldName("goods_info");
      goodsInfoMapper.serialize(object.getGoodsInfo(), generator, true);
    }

    if (object.getH5Url() != null) {
      generator.writeStringField("h5_url", object.getH5Url());
    }

    List<ResaleInfoBean.ResaleIcon> lst2 = object.getIcon();
    if (lst2 != null) {
      generator.writeFieldName("icon");
      generator.writeStartArray();
      for (ResaleInfoBean.ResaleIcon element : lst2) {
        if (element != null) {
          resaleIconMapper.serialize(element, generator, true);
        }
      }
      generator.writeEndArray();
    }

    if (object.getPriceDesc() != null) {
      generator.writeStringField("price_desc", object.getPriceDesc());
    }

    if (object.getPriceDescColor() != null) {
      generator.writeStringField("price_desc_color", object.getPriceDescColor());
    }

    if (object.getPriceText() != null) {
      generator.writeStringField("price_text", object.getPriceText());
    }

    if (object.getText() != null) {
      generator.writeStringField("text", object.getText());
    }

    if (object.getTips() != null) {
      generator.writeStringField("tips", object.getTips());
    }

    if (object.getTipsColor() != null) {
      generator.writeStringField("tips_color", object.getTipsColor());
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
