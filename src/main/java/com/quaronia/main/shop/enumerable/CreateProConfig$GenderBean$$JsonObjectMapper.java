/*
 * Maps a GenderBean to and from a JSON object whose "list" key holds an array of ListBeanX
 * objects. parseField reads the string keys directly and builds the list by handing each array
 * element to the ListBeanX mapper. serialize writes the strings and the array back, delegating
 * each element to that same mapper.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;

public final class CreateProConfig$GenderBean$$JsonObjectMapper extends JsonMapper<CreateProConfig.GenderBean> {
  /**
   * Shared element mapper, used both when reading and when writing list.
   */
  private static final JsonMapper<CreateProConfig.GenderBean.ListBeanX> listBeanXMapper = LoganSquare.mapperFor(CreateProConfig.GenderBean.ListBeanX.class);

  @Override
  public CreateProConfig.GenderBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    CreateProConfig.GenderBean instance = new CreateProConfig.GenderBean();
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
  public void parseField(CreateProConfig.GenderBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("is_require".equals(fieldName)) {
      instance.setIsRequire(jsonParser.getValueAsString(null));
    } else if ("list".equals(fieldName)) {
      // Only a JSON array produces a list; null or any other value sets list to null. An empty
      // array [] gives an empty list, so the two cases stay distinguishable.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<CreateProConfig.GenderBean.ListBeanX> collection = new ArrayList<CreateProConfig.GenderBean.ListBeanX>();
        // Each nextToken lands on an element's first token, and the element mapper consumes
        // through its end. A non-object element is added as null, so [{...}, 7] gives a list of
        // two entries, the second null.
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection.add(listBeanXMapper.parse(jsonParser));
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
   * Null strings and a null list are left out; an empty list is still written as [].
   */
  @Override
  public void serialize(CreateProConfig.GenderBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getIsRequire() != null) {
      jsonGenerator.writeStringField("is_require", object.getIsRequire());
    }

    java.util.List<CreateProConfig.GenderBean.ListBeanX> lslist = object.getList();
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (CreateProConfig.GenderBean.ListBeanX lslistElement : lslist) {
        // Null entries are dropped rather than written as JSON null, so the two-entry list above
        // is written back with one element.
        if (lslistElement != null) {
          listBeanXMapper.serialize(lslistElement, jsonGenerator, true);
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
