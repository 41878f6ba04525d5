/*
 * Reads and writes a single brand entry: the "brand_id", "first_letter" and "name" strings and a
 * nested "gender" object, which is handed to the CreateProConfig.GenderBean mapper. Unknown keys
 * are ignored. On output, any null field is left out instead of being written as JSON null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BrandList$ListBeanX$ListBean$$JsonObjectMapper extends JsonMapper<BrandList.ListBeanX.ListBean> {
  private static final JsonMapper<CreateProConfig.GenderBean> GENDER_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(CreateProConfig.GenderBean.class);

  @Override
  public BrandList.ListBeanX.ListBean parse(JsonParser jsonParser) throws IOException {
    BrandList.ListBeanX.ListBean instance = new BrandList.ListBeanX.ListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input gives null instead of an empty entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value under an unknown key, so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BrandList.ListBeanX.ListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("brand_id".equals(fieldName)) {
      // Numeric ids are kept as text, so "brand_id": 42 is stored as "42".
      instance.setBrandId(jsonParser.getValueAsString(null));
    } else if ("first_letter".equals(fieldName)) {
      instance.setFirstLetter(jsonParser.getValueAsString(null));
    } else if ("gender".equals(fieldName)) {
      instance.setGender(GENDER_BEAN__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(BrandList.ListBeanX.ListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getBrandId() != null) {
      jsonGenerator.writeStringField("brand_id", object.getBrandId());
    }
    if (object.getFirstLetter() != null) {
      jsonGenerator.writeStringField("first_letter", object.getFirstLetter());
    }
    if (object.getGender() != null) {
      jsonGenerator.writeFieldName("gender");
      // Only the field name was written just before, so true makes the gender mapper write its own
      // braces.
      GENDER_BEAN__JSONOBJECTMAPPER.serialize(object.getGender(), jsonGenerator, true);
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
