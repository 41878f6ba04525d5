/*
 * Reads and writes CreateProduct as JSON through the streaming Jackson parser and generator. parse
 * steps through one object and hands each key to parseField, which copies the strings and goods_id
 * through the setters. serialize reads them back through the getters and writes each string only
 * when it is not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CreateProduct$$JsonObjectMapper extends JsonMapper<CreateProduct> {

  @Override
  public CreateProduct parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    CreateProduct instance = new CreateProduct();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a JSON null, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any array or object value that parseField did not consume, so the next token is the
      // following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CreateProduct instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("cover".equals(fieldName)) {
      instance.setCover(jsonParser.getValueAsString((null)));
    } else if ("exist_sku".equals(fieldName)) {
      instance.setExistSku(jsonParser.getValueAsString((null)));
    } else if ("exist_sku_msg".equals(fieldName)) {
      instance.setExistSkuMsg(jsonParser.getValueAsString((null)));
    } else if ("goods_id".equals(fieldName)) {
      // getValueAsLong coerces the token: a numeric string such as "42" gives 42, and a value it
      // cannot convert gives 0.
      instance.setGoodsId(jsonParser.getValueAsLong());
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString((null)));
    } else if ("sneaker_sell_url".equals(fieldName)) {
      // Keys not listed here leave the object unchanged, and parse skips their values.
      instance.setSneakerSellUrl(jsonParser.getValueAsString((null)));
    }
  }

  @Override
  public void serialize(CreateProduct object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if(object.getCover()!=null){
      jsonGenerator.writeStringField("cover", object.getCover());
    }
    if(object.getExistSku()!=null){
      jsonGenerator.writeStringField("exist_sku", object.getExistSku());
    }
    if(object.getExistSkuMsg()!=null){
      jsonGenerator.writeStringField("exist_sku_msg", object.getExistSkuMsg());
    }
		// goods_id is a primitive long, so it is always written, as 0 when it was never set.
		jsonGenerator.writeNumberField("goods_id", object.getGoodsId());
    if(object.getName()!=null){
      jsonGenerator.writeStringField("name", object.getName());
    }
    if(object.getSneakerSellUrl()!=null){
      jsonGenerator.writeStringField("sneaker_sell_url", object.getSneakerSellUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
