/*
 * Converts StorageListBean.GoodsInfoBean to and from a JSON object whose keys "cover", "id",
 * "name" and "sku" all hold strings. parse steps through the fields and hands each value to
 * parseField, and serialize writes back the fields that are not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StorageListBean$GoodsInfoBean$$JsonObjectMapper extends JsonMapper<StorageListBean.GoodsInfoBean> {

  @Override
  public StorageListBean.GoodsInfoBean parse(JsonParser jsonParser) throws IOException {
    StorageListBean.GoodsInfoBean instance = new StorageListBean.GoodsInfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as null, gives null and its contents are skipped.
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
  public void parseField(StorageListBean.GoodsInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // The JSON key "id" fills goodsId and "name" fills goodsName, and serialize writes them back
      // under the same keys.
      instance.goodsId = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.goodsName = jsonParser.getValueAsString(null);
    } else if ("sku".equals(fieldName)) {
      // A non-string scalar is kept as text, so a numeric sku of 1001 is stored as "1001" and
      // later written back as a JSON string.
      instance.sku = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StorageListBean.GoodsInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each null field is omitted, so an instance with no values set is written as {}.
    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }
    if (object.goodsId != null) {
      jsonGenerator.writeStringField("id", object.goodsId);
    }
    if (object.goodsName != null) {
      jsonGenerator.writeStringField("name", object.goodsName);
    }
    if (object.sku != null) {
      jsonGenerator.writeStringField("sku", object.sku);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
