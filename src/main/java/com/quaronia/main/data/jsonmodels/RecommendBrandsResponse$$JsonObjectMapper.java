/*
 * Converts RecommendBrandsResponse to and from JSON with the Jackson streaming API. parse walks
 * the top-level object key by key, lets parseField store each value, and then calls buildBrands so
 * that brands follows tags. serialize writes the same four keys back, and each element of "tags"
 * goes through the shared Brand.Pojo mapper in both directions.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.enumerable.Brand;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RecommendBrandsResponse$$JsonObjectMapper extends JsonMapper<RecommendBrandsResponse> {
  private static final JsonMapper<Brand.Pojo> brandPojoMapper = LoganSquare.mapperFor(Brand.Pojo.class);

  @Override
  public RecommendBrandsResponse parse(JsonParser jsonParser) throws IOException {
    RecommendBrandsResponse instance = new RecommendBrandsResponse();
    // A fresh parser has no current token yet, so one step moves it onto the first token; a parser
    // that an outer mapper has already placed is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as a JSON null or an array, is skipped whole and yields null instead
    // of an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField did not read, such as one under an unknown
      // key; after a tags array the parser already sits on END_ARRAY, so nothing is skipped.
      jsonParser.skipChildren();
    }
    // Runs only after every key has been read, so brands reflects the final tags value whatever
    // the key order.
    instance.buildBrands();
    return instance;
  }

  @Override
  public void parseField(RecommendBrandsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("recommend_expert".equals(fieldName)) {
      // A JSON null gives null, and a number comes back as its text, so 5 becomes "5".
      instance.recommendExpert = jsonParser.getValueAsString(null);
    } else if ("recommend_mobile_friend".equals(fieldName)) {
      instance.recommendMobileFriend = jsonParser.getValueAsString(null);
    } else if ("required".equals(fieldName)) {
      instance.required = jsonParser.getValueAsString(null);
    } else if ("tags".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Brand.Pojo> collection1 = new ArrayList<Brand.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Brand.Pojo brand = brandPojoMapper.parse(jsonParser);
          collection1.add(brand);
        }
        instance.tags = collection1;
      } else {
        // A non-array value, JSON null included, leaves tags null.
        instance.tags = null;
      }
    }
  }

  @Override
  public void serialize(RecommendBrandsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.recommendExpert != null) {
      jsonGenerator.writeStringField("recommend_expert", object.recommendExpert);
    }
    if (object.recommendMobileFriend != null) {
      jsonGenerator.writeStringField("recommend_mobile_friend", object.recommendMobileFriend);
    }
    if (object.required != null) {
      jsonGenerator.writeStringField("required", object.required);
    }
    List<Brand.Pojo> lslocaltags = object.tags;
    if (lslocaltags != null) {
      jsonGenerator.writeFieldName("tags");
      jsonGenerator.writeStartArray();
      for (Brand.Pojo brand : lslocaltags) {
        if (brand != null) {
          brandPojoMapper.serialize(brand, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
