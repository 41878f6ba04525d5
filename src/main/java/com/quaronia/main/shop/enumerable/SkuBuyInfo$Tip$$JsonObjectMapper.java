/*
 * Converts one element of a tip_new_list array into Tip and back. content and title are styled
 * values delegated to the StringWithStyle mapper, while switch_on and type are plain strings.
 * parse walks the keys of one object and passes each to parseField; serialize writes only non-null
 * fields. It is used by both the SkuBuyInfo and StorageInfo mappers.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuBuyInfo$Tip$$JsonObjectMapper extends JsonMapper<SkuBuyInfo.Tip> {
  /**
   * The same StringWithStyle mapper serves both content and title.
   */
  private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);

  @Override
  public SkuBuyInfo.Tip parse(JsonParser jsonParser) throws IOException {
    SkuBuyInfo.Tip instance = new SkuBuyInfo.Tip();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element yields null, and the calling list mapper still adds that null to its
    // list.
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
  public void parseField(SkuBuyInfo.Tip instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      instance.content = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    }else if ("switch_on".equals(fieldName)) {
        // switch_on is kept as text; a JSON true is stored as "true", not as a boolean.
        instance.switchOn = jsonParser.getValueAsString(null);
    }else if ("title".equals(fieldName)) {
      instance.title = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    }else if ("type".equals(fieldName)) {
        // type is a string here, unlike the int type of SkuBuyInfo, so a JSON 3 becomes "3".
        instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuBuyInfo.Tip object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.content != null) {
        jsonGenerator.writeFieldName("content");
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.content, jsonGenerator, true);
    }
    if (object.switchOn != null) {
        jsonGenerator.writeStringField("switch_on", object.switchOn);
    }
    // title is written as a nested object through the shared mapper, in the same way as content.
    if (object.title != null) {
        jsonGenerator.writeFieldName("title");
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.title, jsonGenerator, true);
    }
    if (object.type != null) {
        jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
