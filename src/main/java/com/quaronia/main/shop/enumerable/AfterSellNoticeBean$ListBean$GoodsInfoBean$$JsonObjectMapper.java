/*
 * Reads and writes AfterSellNoticeBean.ListBean.GoodsInfoBean, the goods summary nested in a
 * notice entry, as a flat JSON object of one integer id and five strings. parse walks the object
 * and passes each key to parseField, and serialize writes the same keys. The ListBean mapper calls
 * serialize with writeStartAndEnd true, so it opens and closes its own object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AfterSellNoticeBean$ListBean$GoodsInfoBean$$JsonObjectMapper extends JsonMapper<AfterSellNoticeBean.ListBean.GoodsInfoBean> {
  @Override
  public AfterSellNoticeBean.ListBean.GoodsInfoBean parse(JsonParser jsonParser) throws IOException {
    AfterSellNoticeBean.ListBean.GoodsInfoBean instance = new AfterSellNoticeBean.ListBean.GoodsInfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as JSON null under goods_info, is skipped and gives null, which the
    // ListBean mapper stores as a null goodsInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown keys whose value is an object or array are skipped whole here, keeping the loop on
      // this object's own keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AfterSellNoticeBean.ListBean.GoodsInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // getValueAsInt turns JSON null or non-numeric text into 0, so after parsing a missing id
      // and an id of 0 look the same.
      instance.id = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("name_prefix".equals(fieldName)) {
      instance.namePrefix = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("sku".equals(fieldName)) {
      instance.sku = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AfterSellNoticeBean.ListBean.GoodsInfoBean instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (instance.cover != null) {
      jsonGenerator.writeStringField("cover", instance.cover);
    }
    // id is a primitive and so is always written, while each string key is left out when its field
    // is null.
    jsonGenerator.writeNumberField("id", instance.id);
    if (instance.name != null) {
      jsonGenerator.writeStringField("name", instance.name);
    }
    if (instance.namePrefix != null) {
      jsonGenerator.writeStringField("name_prefix", instance.namePrefix);
    }
    if (instance.size != null) {
      jsonGenerator.writeStringField("size", instance.size);
    }
    if (instance.sku != null) {
      jsonGenerator.writeStringField("sku", instance.sku);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
