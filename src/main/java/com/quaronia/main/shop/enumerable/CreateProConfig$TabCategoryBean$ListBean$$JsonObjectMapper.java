/*
 * Converts one category entry to and from a JSON object with category_id, category_name,
 * category_name_en and sort, all as strings. parse walks the keys and parseField stores each one;
 * serialize writes back the non-null values.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class CreateProConfig$TabCategoryBean$ListBean$$JsonObjectMapper extends JsonMapper<CreateProConfig.TabCategoryBean.ListBean> {
  @Override
  public CreateProConfig.TabCategoryBean.ListBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    CreateProConfig.TabCategoryBean.ListBean instance = new CreateProConfig.TabCategoryBean.ListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass handles one key. skipChildren skips an object or array value left unread, so the
    // loop stays on field names.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CreateProConfig.TabCategoryBean.ListBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // All four values are kept as strings, including category_id and sort. A JSON number such as 3
    // becomes "3", and a null, object or array becomes null.
    if ("category_id".equals(fieldName)) {
      instance.setCategoryId(jsonParser.getValueAsString(null));
    } else if ("category_name".equals(fieldName)) {
      instance.setCategoryName(jsonParser.getValueAsString(null));
    } else if ("category_name_en".equals(fieldName)) {
      instance.setCategoryNameEn(jsonParser.getValueAsString(null));
    } else if ("sort".equals(fieldName)) {
      instance.setSort(jsonParser.getValueAsString(null));
    }
  }

  /**
   * The selected flag has no JSON key and is never written. Null strings are left out rather than
   * written as JSON null.
   */
  @Override
  public void serialize(CreateProConfig.TabCategoryBean.ListBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getCategoryId() != null) {
      jsonGenerator.writeStringField("category_id", object.getCategoryId());
    }

    if (object.getCategoryName() != null) {
      jsonGenerator.writeStringField("category_name", object.getCategoryName());
    }

    if (object.getCategoryNameEn() != null) {
      jsonGenerator.writeStringField("category_name_en", object.getCategoryNameEn());
    }

    if (object.getSort() != null) {
      jsonGenerator.writeStringField("sort", object.getSort());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
