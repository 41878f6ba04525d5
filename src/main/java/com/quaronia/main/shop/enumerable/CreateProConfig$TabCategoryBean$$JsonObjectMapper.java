/*
 * Maps a TabCategoryBean to and from a JSON object whose "list" key holds an array of category
 * entries. parseField reads the string keys directly and builds the list by passing each array
 * element to the ListBean mapper. serialize writes the strings and the array back, delegating each
 * element to the same mapper.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CreateProConfig$TabCategoryBean$$JsonObjectMapper extends JsonMapper<CreateProConfig.TabCategoryBean> {
  /**
   * Single element mapper, resolved once and shared by parsing and writing.
   */
  private static final JsonMapper<CreateProConfig.TabCategoryBean.ListBean> listBeanMapper = LoganSquare.mapperFor(CreateProConfig.TabCategoryBean.ListBean.class);

  @Override
  public CreateProConfig.TabCategoryBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    CreateProConfig.TabCategoryBean instance = new CreateProConfig.TabCategoryBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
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
  public void parseField(CreateProConfig.TabCategoryBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("is_require".equals(fieldName)) {
      instance.setIsRequire(jsonParser.getValueAsString(null));
    } else if ("list".equals(fieldName)) {
      // Only an array fills list; a JSON null or any other value sets it to null. An empty array
      // [] gives an empty list rather than null.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<CreateProConfig.TabCategoryBean.ListBean> collection = new ArrayList<CreateProConfig.TabCategoryBean.ListBean>();
        // The element mapper starts on each element's first token and stops on its end token. An
        // element that is not an object is stored as null, so [{...}, "x"] yields two entries with
        // the second null.
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection.add(listBeanMapper.parse(jsonParser));
        }
        instance.setList(collection);
      } else {
        instance.setList(null);
      }
    } else if ("subtitle".equals(fieldName)) {
      instance.setSubtitle(jsonParser.getValueAsString(null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("warn_tips".equals(fieldName)) {
      instance.setWarnTips(jsonParser.getValueAsString(null));
    }
  }

  /**
   * Keys are written in a fixed order. With writeStartAndEnd false, the caller supplies the
   * braces.
   */
  @Override
  public void serialize(CreateProConfig.TabCategoryBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getIsRequire() != null) {
      jsonGenerator.writeStringField("is_require", object.getIsRequire());
    }

    // The list is written only when non-null, and an empty list gives "list": []. Null entries are
    // skipped, so the array can come out shorter than the list.
    List<CreateProConfig.TabCategoryBean.ListBean> lslist = object.getList();
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (CreateProConfig.TabCategoryBean.ListBean lslistElement : lslist) {
        if (lslistElement != null) {
          listBeanMapper.serialize(lslistElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.getSubtitle() != null) {
      jsonGenerator.writeStringField("subtitle", object.getSubtitle());
    }

    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }

    if (object.getWarnTips() != null) {
      jsonGenerator.writeStringField("warn_tips", object.getWarnTips());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
