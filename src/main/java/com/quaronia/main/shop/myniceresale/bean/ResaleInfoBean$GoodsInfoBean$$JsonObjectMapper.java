/*
 * Reads and writes GoodsInfoBean, the object under goods_info, as four string keys. parse returns
 * null unless the value is a JSON object, loops over its keys through parseField and skips
 * anything it does not read. serialize writes only the non-null properties.
 */
package com.quaronia.main.shop.myniceresale.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResaleInfoBean$GoodsInfoBean$$JsonObjectMapper extends JsonMapper<ResaleInfoBean.GoodsInfoBean> {
  @Override
  public ResaleInfoBean.GoodsInfoBean parse(JsonParser jsonParser) throws IOException {
    ResaleInfoBean.GoodsInfoBean instance = new ResaleInfoBean.GoodsInfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // When goods_info is null or a string, this returns null and the outer setter stores null.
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
  public void parseField(ResaleInfoBean.GoodsInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // id and sku are read as text, so a numeric id 1024 is stored as "1024" and is later written
    // back as the string "1024".
    if ("cover".equals(fieldName)) {
      instance.setCover(jsonParser.getValueAsString(null));

    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));

    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));

    } else if ("sku".equals(fieldName)) {
      instance.setSku(jsonParser.getValueAsString(null));

    }
  }

  @Override
  public void serialize(ResaleInfoBean.GoodsInfoBean object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    // The outer mapper checks getGoodsInfo() for null before calling, so object is non-null here.
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    if (object.getCover() != null) {
      generator.writeStringField("cover", object.getCover());
    }

    if (object.getId() != null) {
      generator.writeStringField("id", object.getId());
    }

    if (object.getName() != null) {
      generator.writeStringField("name", object.getName());
    }

    if (object.getSku() != null) {
      generator.writeStringField("sku", object.getSku());
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
