/*
 * Reads and writes GoodInfo as JSON. parseField maps each known key to a field: id is read with
 * getValueAsLong, seventeen keys are read as strings, button and under_list go through their own
 * mappers, and tip_list is an array of SHSkuDetail.TipItem. GoodInfo has no parent mapper, so
 * parseField ignores unknown keys. serialize writes the same key names and leaves out null fields,
 * except id, which has no null check.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.data.enumerable.ButtonInfo;
import java.util.List;
import java.util.ArrayList;
import java.util.List;

public final class GoodInfo$$JsonObjectMapper extends JsonMapper<GoodInfo> {
  /**
   * The three nested mappers are looked up once, when the class loads, and shared by every parse
   * and serialize call.
   */
  private static final JsonMapper<SHSkuDetail.TipItem> SHSKUDETAIL_TIPITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(SHSkuDetail.TipItem.class);
  private static final JsonMapper<UnderList> UNDERLIST__JSONOBJECTMAPPER = LoganSquare.mapperFor(UnderList.class);
  private static final JsonMapper<ButtonInfo> BUTTONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ButtonInfo.class);

  @Override
  public GoodInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    GoodInfo instance = new GoodInfo();
    // Moves an unstarted parser onto its first token. A parser already inside an enclosing
    // document stays where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      // A null or non-object value gives null instead of an empty GoodInfo.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips the rest of any object or array value that parseField did not read, such as a
      // nested value under an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GoodInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("id".equals(fieldName)) {
      // JSON null, an object or a non-numeric string all read as 0. A numeric string such as "12"
      // reads as 12.
      instance.id = jsonParser.getValueAsLong();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("sku".equals(fieldName)) {
      instance.sku = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("logo".equals(fieldName)) {
      instance.logo = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // price is taken as the text sent, so it never passes through a floating-point number in
      // this mapper.
      instance.price = jsonParser.getValueAsString(null);
    } else if ("image_url".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("sku_text".equals(fieldName)) {
      instance.skuText = jsonParser.getValueAsString(null);
    } else if ("tip_style".equals(fieldName)) {
      instance.tipStyle = jsonParser.getValueAsString(null);
    } else if ("goods_num".equals(fieldName)) {
      instance.goodsNum = jsonParser.getValueAsString(null);
    } else if ("goods_size".equals(fieldName)) {
      instance.goodsSize = jsonParser.getValueAsString(null);
    } else if ("sub_title".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("toast".equals(fieldName)) {
      instance.toast = jsonParser.getValueAsString(null);
    } else if ("button".equals(fieldName)) {
      // The ButtonInfo mapper gets the parser on the value's first token, and whatever it returns,
      // null included, replaces the field.
      instance.button = BUTTONINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("under_list".equals(fieldName)) {
      instance.underList = UNDERLIST__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("tip_list".equals(fieldName)) {
      // A tip_list that is not an array, for example null, sets tipList to null. An empty array []
      // gives an empty list.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<SHSkuDetail.TipItem> collection = new ArrayList<SHSkuDetail.TipItem>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          // Each element is parsed by the TipItem mapper, and its result, null included, is added
          // as it is.
          collection.add(SHSKUDETAIL_TIPITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.tipList = collection;
      } else {
        instance.tipList = null;
      }
    }
  }

  @Override
  public void serialize(GoodInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id is written on every call, with no null check, unlike the other fields, so it appears in
    // the output even when it was never set from JSON.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }
    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }
    if (object.sku != null) {
      jsonGenerator.writeStringField("sku", object.sku);
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    if (object.logo != null) {
      jsonGenerator.writeStringField("logo", object.logo);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("image_url", object.imageUrl);
    }
    if (object.picUrl != null) {
      jsonGenerator.writeStringField("pic_url", object.picUrl);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.skuText != null) {
      jsonGenerator.writeStringField("sku_text", object.skuText);
    }
    if (object.tipStyle != null) {
      jsonGenerator.writeStringField("tip_style", object.tipStyle);
    }
    if (object.goodsNum != null) {
      jsonGenerator.writeStringField("goods_num", object.goodsNum);
    }
    if (object.goodsSize != null) {
      jsonGenerator.writeStringField("goods_size", object.goodsSize);
    }
    if (object.subTitle != null) {
      jsonGenerator.writeStringField("sub_title", object.subTitle);
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.toast != null) {
      jsonGenerator.writeStringField("toast", object.toast);
    }
    // After the key, the nested mapper is called with true so that it opens and closes its own
    // braces for button.
    if (object.button != null) {
      jsonGenerator.writeFieldName("button");
      BUTTONINFO__JSONOBJECTMAPPER.serialize(object.button, jsonGenerator, true);
    }
    if (object.underList != null) {
      jsonGenerator.writeFieldName("under_list");
      UNDERLIST__JSONOBJECTMAPPER.serialize(object.underList, jsonGenerator, true);
    }
    // The list is read into a local once, so the null check and the loop use the same list.
    final List<SHSkuDetail.TipItem> lslocaltipList = object.tipList;
    if (lslocaltipList != null) {
      jsonGenerator.writeFieldName("tip_list");
      jsonGenerator.writeStartArray();
      for (SHSkuDetail.TipItem element : lslocaltipList) {
        // Null elements are skipped, so a tip list holding nulls comes back shorter after a write
        // and a read.
        if (element != null) {
          SHSKUDETAIL_TIPITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // When the caller opened the object, closing it is also left to the caller.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
