/*
 * Converts DealProductAdInfo to and from JSON. The ad_info object is handled inline as a flat map
 * from string to string. The nested product_info object is handed to the generated ProductInfo
 * mapper. parse walks the outer object and sends each key to parseField. serialize writes each
 * non-null field under the same keys.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;

public final class DealProductAdInfo$$JsonObjectMapper extends JsonMapper<DealProductAdInfo> {

  /**
   * The nested mapper is looked up once, when the class loads, and is reused for every object.
   */
  private static final JsonMapper<DealProductAdInfo.ProductInfo> productInfoMapper = LoganSquare.mapperFor(DealProductAdInfo.ProductInfo.class);

  @Override
  public DealProductAdInfo parse(JsonParser jsonParser) throws IOException {
    DealProductAdInfo instance = new DealProductAdInfo();
    // A parser that has not started yet is advanced onto the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DealProductAdInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ad_info".equals(fieldName)) {
      // When ad_info is an object, each member's name is read with getText while it is the current
      // token. The parser then steps to the value. A JSON null is stored as a null entry, and any
      // other scalar is stored as its string form. For example, {"k":5} gives the entry k mapped
      // to "5". A value that is not an object, such as null, leaves adInfo null.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
          HashMap<String, String> map = new HashMap<String, String>();
          while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
              String key = jsonParser.getText();
              jsonParser.nextToken();
              if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                  map.put(key, null);
              } else {
                  map.put(key, jsonParser.getValueAsString(null));
              }
          }
          instance.adInfo = map;
      } else {
          instance.adInfo = null;
      }
    } else if ("ad_doc".equals(fieldName)) {
      instance.doc = jsonParser.getValueAsString(null);
    } else if ("ad_link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("ad_photo_url".equals(fieldName)) {
      instance.photoUrl = jsonParser.getValueAsString(null);
    } else if ("product_info".equals(fieldName)) {
      // The nested mapper reads up to and including the closing brace of product_info. The
      // skipChildren call in parse then finds nothing more to skip.
      instance.productInfo = productInfoMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(DealProductAdInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // An empty map still writes "ad_info": {}. Only a null map is left out.
    java.util.Map<String, String> lmap = object.adInfo;
    if (lmap != null) {
      jsonGenerator.writeFieldName("ad_info");
      jsonGenerator.writeStartObject();
      for (java.util.Map.Entry<String, String> entry : lmap.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        // A null map value is written as a JSON null, which parseField reads back as a null entry.
        if (entry.getValue() != null) {
          jsonGenerator.writeString(entry.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (object.doc != null) {
      jsonGenerator.writeStringField("ad_doc", object.doc);
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("ad_link", object.link);
    }
    if (object.photoUrl != null) {
      jsonGenerator.writeStringField("ad_photo_url", object.photoUrl);
    }
    if (object.productInfo != null) {
      jsonGenerator.writeFieldName("product_info");
      // After the field name, the nested mapper is told to write its own braces.
      productInfoMapper.serialize(object.productInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
