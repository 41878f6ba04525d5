/*
 * Converts a UserTagsResponse to and from JSON using only the keys tags, hottags and nextkey.
 * Unlike the other mappers here, it sends no keys to a base mapper. After a successful parse it
 * calls resolveBrands, so brands and hotBrands are derived before the instance is returned.
 * serialize writes only the three JSON keys and leaves out the derived lists.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.enumerable.Brand;

import java.io.IOException;

public final class UserTagsResponse$$JsonObjectMapper extends JsonMapper<UserTagsResponse> {
  private static final JsonMapper<Brand.Pojo> COM_NICE_COMMON_DATA_ENUMERABLE_BRAND_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Brand.Pojo.class);

  @Override
  public UserTagsResponse parse(JsonParser jsonParser) throws IOException {
    UserTagsResponse instance = new UserTagsResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // This early return skips resolveBrands, so no instance is created and there is nothing to
      // resolve.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    // This is the only point where resolveBrands runs after parsing; calling parseField directly
    // does not fill brands or hotBrands.
    instance.resolveBrands();
    return instance;
  }

  @Override
  public void parseField(UserTagsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than hottags, nextkey and tags match no branch and are ignored, and the parse
    // loop's skipChildren then steps over any nested value.
    if ("hottags".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<Brand.Pojo> collection = new java.util.ArrayList<Brand.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Elements are stored exactly as the Brand.Pojo mapper returns them, with no null check.
          Brand.Pojo item = COM_NICE_COMMON_DATA_ENUMERABLE_BRAND_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.hotTags = collection;
      } else {
        // A null or any value that is not an array leaves hotTags null, which resolveBrands turns
        // into an empty hotBrands.
        instance.hotTags = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("tags".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<Brand.Pojo> collection = new java.util.ArrayList<Brand.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Brand.Pojo item = COM_NICE_COMMON_DATA_ENUMERABLE_BRAND_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.tags = collection;
      } else {
        instance.tags = null;
      }
    }
  }

  @Override
  public void serialize(UserTagsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // brands and hotBrands are never written; parsing the output again rebuilds them from these
    // lists.
    java.util.List<Brand.Pojo> hotTags = object.hotTags;
    if (hotTags != null) {
      jsonGenerator.writeFieldName("hottags");
      jsonGenerator.writeStartArray();
      for (Brand.Pojo lslist1Item : hotTags) {
        // Null entries are dropped, so the written array can be shorter than the list.
        if (lslist1Item != null) {
          COM_NICE_COMMON_DATA_ENUMERABLE_BRAND_POJO__JSONOBJECTMAPPER.serialize(lslist1Item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // A null nextKey leaves the key out, so a round trip keeps it null.
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    java.util.List<Brand.Pojo> lslist = object.tags;
    if (lslist != null) {
      jsonGenerator.writeFieldName("tags");
      jsonGenerator.writeStartArray();
      for (Brand.Pojo lslistItem : lslist) {
        if (lslistItem != null) {
          COM_NICE_COMMON_DATA_ENUMERABLE_BRAND_POJO__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
