/*
 * Maps ShopBrandRank.Pojo: a "rank" string and a nested "brand_info" object parsed and written
 * through the ShopBrand.Pojo mapper. parse checks for an object and loops over its keys, calling
 * parseField for each. serialize writes each key only when its value is non-null, and nests
 * brand_info as a complete object of its own.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ShopBrandRank$Pojo$$JsonObjectMapper extends JsonMapper<ShopBrandRank.Pojo> {
  private static final JsonMapper<ShopBrand.Pojo> COM_NICE_MAIN_SHOP_ENUMERABLE_SHOPBRAND_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShopBrand.Pojo.class);

  @Override
  public ShopBrandRank.Pojo parse(JsonParser jsonParser) throws IOException {
    ShopBrandRank.Pojo instance = new ShopBrandRank.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input, including a null array element, yields null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values under keys other than the two handled below.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShopBrandRank.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("rank".equals(fieldName)) {
      // The rank stays a string; a JSON number is returned in its text form.
      instance.rank = jsonParser.getValueAsString(null);
    } else if ("brand_info".equals(fieldName)) {
      // A brand_info that is not an object, such as JSON null, leaves brandInfo null.
      instance.brandInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_SHOPBRAND_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ShopBrandRank.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.rank != null) {
      jsonGenerator.writeStringField("rank", object.rank);
    }
    if (object.brandInfo != null) {
      jsonGenerator.writeFieldName("brand_info");
      // true makes the nested mapper open and close its own object after the field name.
      COM_NICE_MAIN_SHOP_ENUMERABLE_SHOPBRAND_POJO__JSONOBJECTMAPPER.serialize(object.brandInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
