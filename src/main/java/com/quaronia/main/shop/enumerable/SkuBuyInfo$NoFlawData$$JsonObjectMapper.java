/*
 * Converts the no_flaw_data block of SkuBuyInfo, which holds a styled content value plus the
 * strings price and tips. parse walks one object and sends each key to parseField. parseField
 * hands content to the StringWithStyle mapper and reads the other two as text. serialize writes
 * the same three keys when they are non-null, again delegating content.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuBuyInfo$NoFlawData$$JsonObjectMapper extends JsonMapper<SkuBuyInfo.NoFlawData> {
  /**
   * Looked up once per class and shared by parse and serialize for the content key.
   */
  private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);

  @Override
  public SkuBuyInfo.NoFlawData parse(JsonParser jsonParser) throws IOException {
    SkuBuyInfo.NoFlawData instance = new SkuBuyInfo.NoFlawData();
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
  public void parseField(SkuBuyInfo.NoFlawData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // content is read as a nested object by its own mapper; a non-object value there gives null.
      instance.content = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    }else if ("price".equals(fieldName)) {
        // price is stored as text, so a JSON 12.5 arrives as "12.5" and keeps its written form.
        instance.price = jsonParser.getValueAsString(null);
    }else if ("tips".equals(fieldName)) {
        instance.tips = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuBuyInfo.NoFlawData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.content != null) {
        // The key is written first, and the nested mapper then opens and closes the object for the
        // value because of the true flag.
        jsonGenerator.writeFieldName("content");
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.content, jsonGenerator, true);
    }
    if (object.price != null) {
        jsonGenerator.writeStringField("price", object.price);
    }
    if (object.tips != null) {
        jsonGenerator.writeStringField("tips", object.tips);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
