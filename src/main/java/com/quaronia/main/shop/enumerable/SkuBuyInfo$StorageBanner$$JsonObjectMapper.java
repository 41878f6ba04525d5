/*
 * Converts the banner_info object inside a storage block into StorageBanner and back: title and
 * link_url as strings, and desc as a styled value read and written by the StringWithStyle mapper.
 * parse walks the keys of one object and passes each to parseField, which ignores any key it does
 * not list. serialize writes only the fields that are non-null. The StorageInfo mapper uses it for
 * its banner_info key.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuBuyInfo$StorageBanner$$JsonObjectMapper extends JsonMapper<SkuBuyInfo.StorageBanner> {
  /**
   * A single StringWithStyle mapper is fetched when the class loads and reused for desc.
   */
  private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);

  @Override
  public SkuBuyInfo.StorageBanner parse(JsonParser jsonParser) throws IOException {
    SkuBuyInfo.StorageBanner instance = new SkuBuyInfo.StorageBanner();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A banner given as null or as a non-object leaves bannerInfo null in the enclosing
    // StorageInfo.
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
  public void parseField(SkuBuyInfo.StorageBanner instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      // desc is an object handled by the nested mapper; a plain string here yields null rather
      // than text.
      instance.desc = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    }else if ("title".equals(fieldName)) {
        instance.title = jsonParser.getValueAsString(null);
    }else if ("link_url".equals(fieldName)) {
        instance.linkUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuBuyInfo.StorageBanner object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Writing the key before delegating matters: the nested mapper writes only the value object.
    if (object.desc != null) {
        jsonGenerator.writeFieldName("desc");
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.desc, jsonGenerator, true);
    }
    if (object.title != null) {
        jsonGenerator.writeStringField("title", object.title);
    }
    if (object.linkUrl != null) {
        jsonGenerator.writeStringField("link_url", object.linkUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
