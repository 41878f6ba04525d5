/*
 * Converts ExpressSendDateBean.ListBean.ItemListBean to and from JSON with the keys desc, id and
 * text, skipping any other key. The selected flag has no JSON key and is not touched here.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ExpressSendDateBean$ListBean$ItemListBean$$JsonObjectMapper extends JsonMapper<ExpressSendDateBean.ListBean.ItemListBean> {

  @Override
  public ExpressSendDateBean.ListBean.ItemListBean parse(JsonParser jsonParser) throws IOException {
    ExpressSendDateBean.ListBean.ItemListBean instance = new ExpressSendDateBean.ListBean.ItemListBean();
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
  public void parseField(ExpressSendDateBean.ListBean.ItemListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // getValueAsInt gives 0 for a null or non-numeric id, the same as the field's initial value
      // when the key is missing.
      instance.id = jsonParser.getValueAsInt();
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ExpressSendDateBean.ListBean.ItemListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // desc is written from getFormattedDesc instead of the raw field, and only when that returns
    // non-null. The written value is therefore whatever that method returns for the stored desc.
    if (object.getFormattedDesc() != null) {
      jsonGenerator.writeStringField("desc", object.getFormattedDesc());
    }
    // id is always written, 0 included.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
