package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps one brand to and from JSON. Only brand_id, first_letter, gender and name are read; any
 * other key is ignored.
 */
public final class BrandList$ListBeanX$ListBean$$JsonObjectMapper extends JsonMapper<BrandList.ListBeanX.ListBean> {
  private static final JsonMapper<CreateProConfig.GenderBean> GENDER_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(CreateProConfig.GenderBean.class);

  @Override
  public BrandList.ListBeanX.ListBean parse(JsonParser jsonParser) throws IOException {
    BrandList.ListBeanX.ListBean instance = new BrandList.ListBeanX.ListBean();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(BrandList.ListBeanX.ListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("brand_id".equals(fieldName)) {
      instance.setBrandId(jsonParser.C0(null));
    } else if ("first_letter".equals(fieldName)) {
      instance.setFirstLetter(jsonParser.C0(null));
    } else if ("gender".equals(fieldName)) {
      // gender is handed to the GenderBean mapper as a nested object.
      instance.setGender(GENDER_BEAN__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.C0(null));
    }
  }

  @Override
  public void serialize(BrandList.ListBeanX.ListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // Null fields are left out entirely rather than written as JSON null.
    if (object.getBrandId() != null) {
      jsonGenerator.q1("brand_id", object.getBrandId());
    }
    if (object.getFirstLetter() != null) {
      jsonGenerator.q1("first_letter", object.getFirstLetter());
    }
    // The field name is written here. The GenderBean mapper then writes the object with its own
    // braces, because writeStartAndEnd is true.
    if (object.getGender() != null) {
      jsonGenerator.x0("gender");
      GENDER_BEAN__JSONOBJECTMAPPER.serialize(object.getGender(), jsonGenerator, true);
    }
    if (object.getName() != null) {
      jsonGenerator.q1("name", object.getName());
    }

    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
